/*
 * Feeds a RecyclerView with a vertical timeline of tracking entries, each row showing an
 * acceptance time and a station text beside an upper line segment, a point and a lower line
 * segment. When it is created, the holder records its views' layout visibility, point drawable and
 * text colors. onBindViewHolder restores those values for ordinary rows and overrides them for the
 * first row (hidden upper line, dayuan point, green text) and the last row (hidden lower line), so
 * a recycled holder never keeps edge-row styling. updateData replaces the whole list and redraws
 * every row.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.TimeLine;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 物流追踪适配器
 */
public class LogisticsTrackingAdapter extends RecyclerView.Adapter<LogisticsTrackingAdapter.CViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which is held rather than
     * copied.
     */
    private List<TimeLine> lines = new ArrayList<>();

    public LogisticsTrackingAdapter(Context context,List<TimeLine> lines) {
        this.context = context;
        this.lines = lines;
    }

    /**
     * Swaps in the new list and asks for a full redraw; no finer-grained change notifications are
     * sent.
     */
    public void updateData(List<TimeLine> lines){
        this.lines = lines;
        notifyDataSetChanged();
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_logistics,parent,false);

        return new CViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CViewHolder holder, int position) {
        TimeLine tl = lines.get(position);
        // Both branches set the same three properties, so a holder reused from row 0 returns to
        // the layout's defaults.
        if (position == 0){
            holder.up.setVisibility(View.INVISIBLE);
            holder.point.setImageResource(R.mipmap.dayuan);
            holder.detail.setTextColor(context.getResources().getColor(R.color.colorPrimaryGreen));
        } else {
            holder.up.setVisibility(holder.defaultUpVisibility);
            holder.point.setImageDrawable(holder.defaultPoint);
            holder.detail.setTextColor(holder.defaultDetailColors);
        }

        // With a single entry, row 0 is also the last row, so both line segments are hidden and
        // only the point remains.
        if (position == getItemCount() - 1){
            holder.down.setVisibility(View.INVISIBLE);
        } else {
            holder.down.setVisibility(holder.defaultDownVisibility);
        }
        // Concatenating with an empty string turns the time value into text whatever its type.
        holder.time.setText(tl.getAcceptTime()+"");
        // A null station clears the text the view already holds.
        if (tl.getAcceptStation()!=null){
            // 括号替换为空格
            if (tl.getAcceptStation().contains("(")){
                // Every bracket is replaced, e.g. "Hub(North)" becomes "Hub North ". Only "(" is
                // tested, so text that contains ")" alone is shown unchanged.
                holder.detail.setText(tl.getAcceptStation().replace("(",
                        " ").replace(")"," "));
            }else {
                holder.detail.setText(tl.getAcceptStation());
            }
        } else {
            holder.detail.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    /**
     * 检查一段话里是否有电话号码
     */
    private void checkPhoneText(SpannableString ss, String str, TextView tv) {


        // Because of the anchors, a match happens only when the whole string is an 11-digit number
        // starting with 1 and its second character is in the class.
        Pattern pattern = Pattern.compile( "^1[3,4,5,7,8]\\d{9}$");//正则表达式
        Matcher matcher = pattern.matcher(str);


        int index = 0;
        // Each search resumes at the end of the previous match. The loop stops when no match
        // remains or when that end reaches the string's length.
        while (matcher.find(index)) {
            index = matcher.end();

            String url = matcher.group();

            // Each match becomes a clickable span over exactly its characters, and the spanned
            // text is then set on the given TextView.
            ss.setSpan(new MyUrlSpan(url), matcher.start(),
                    matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (index >= str.length()) {
                break;
            }
        }
        tv.setText(ss);
    }

    class CViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.view_line_up)
        View up;
        @BindView(R.id.view_line_point)
        ImageView point;
        @BindView(R.id.view_line_down)
        View down;
        @BindView(R.id.tv_logistics_tracking_detail)
        TextView detail;
        @BindView(R.id.tv_logistics_tracking_time)
        TextView time;

        /**
         * These defaults come from the freshly inflated layout, before any row is bound, so they
         * are the values non-edge rows reset to.
         */
        int defaultUpVisibility;
        int defaultDownVisibility;
        Drawable defaultPoint;
        ColorStateList defaultDetailColors;

        public CViewHolder(View view) {
            super(view);
            // Binding has to run before the defaults are read, because the view fields are null
            // until then.
            ButterKnife.bind(this,view);
            defaultUpVisibility = up.getVisibility();
            defaultDownVisibility = down.getVisibility();
            defaultPoint = point.getDrawable();
            defaultDetailColors = detail.getTextColors();
        }
    }

    class MyUrlSpan extends ClickableSpan {

        private String mUrl;

        MyUrlSpan(String url) {
            mUrl = url;
        }
        @Override
        public void onClick(View widget) {
            // A click opens the dialer with the matched number prefilled through a tel: URI,
            // started from the adapter's context.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + mUrl));
            context.startActivity(intent);
        }
    }
}
