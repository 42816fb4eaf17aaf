/*
 * Backs a ListView of shop reviews. Each row shows the reviewer's avatar, name, time, star rating
 * and parameter text, an optional comment, and up to three review photos; tapping a photo opens
 * TransparentActivity with that photo's path. setEvaluateData swaps the list without notifying, so
 * the view reflects new data only once the caller triggers a refresh. getView reuses rows through
 * a holder kept in the view's tag, so each visibility it changes is set explicitly for every row.
 * The context must be an Activity because getView casts it for Glide and runOnUiThread.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.TransparentActivity;
import com.rx.rxhm.bean.EvaluateBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.view.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * <p>
 * 描述： 超市评价ListView对应的适配器
 */
public class MapShopEvaluateAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<EvaluateBean> evaluateList = new ArrayList<>();
    /**
     * Overwritten by each getView call, so it only means anything during that call.
     */
    private EvaluateBean evaluateBean;
    private Intent intent;

    public MapShopEvaluateAdapter(Context context) {
        this.mContext = context;

    }

    // 给Listview赋值
    public void setEvaluateData(ArrayList<EvaluateBean> data) {
        // The list is held as given. A null list gives a count of zero, but getItem and getView
        // would still index into it.
        this.evaluateList = data;
    }

    @Override
    public int getCount() {
        return evaluateList == null ? 0 : evaluateList.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        // A new row binds its views once and stores the holder in the tag. A recycled row reads
        // that holder back instead of binding again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_evaluate, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        evaluateBean = evaluateList.get(position);
        vh.name.setText(evaluateBean.getUserName() + "");
        vh.time.setText(evaluateBean.getCreateTime() + "");
        // An empty comment hides the text view. Otherwise it is made visible again, because a
        // reused row may have hidden it.
        if (evaluateBean.getComments().equals("")){
            vh.conten.setVisibility(View.GONE);
        }else {
            vh.conten.setVisibility(View.VISIBLE);
            vh.conten.setText(evaluateBean.getComments() + "");
        }
        vh.des.setText(evaluateBean.getParam());
        vh.rb.setStar(Float.valueOf(evaluateBean.getMark()));
        // A context that is not an Activity makes this cast throw a ClassCastException.
        final Activity activity = (Activity) mContext;
        final ViewHolder finalVh = vh;
        // The avatar uses only the first ';'-separated part of getPic, appended to the base URL;
        // for "a.jpg;b.jpg" it loads base + "a.jpg".
        Glide.with(activity)
                .load("http://img.shopimages.example/pics" + evaluateBean.getPic().split(";")[0])
                .placeholder(R.drawable.head)
                .dontAnimate().into(vh.head);
        // pic is final so the image loaders and click listeners below can capture it.
        final String pic = evaluateBean.getCommentPic();
        if (pic.equals("")){
            vh.shop_one.setVisibility(View.GONE);
            vh.shop_two.setVisibility(View.GONE);
            vh.shop_three.setVisibility(View.GONE);
        }else {
            // 复用的条目可能已被隐藏
            vh.shop_one.setVisibility(View.VISIBLE);
            vh.shop_two.setVisibility(View.VISIBLE);
            vh.shop_three.setVisibility(View.VISIBLE);
            // split drops trailing empty parts: "a;b;" gives 2 items and ";" gives 0. With more
            // than 3 items only the first three are shown.
            String num[] = pic.split(";");
            // The number of photo paths picks the layout. Zero hides all slots; with one or two
            // paths, the unused slots become INVISIBLE, keeping their space. Three or more fill
            // all slots.
            switch (num.length){
                case 0:
                    vh.shop_one.setVisibility(View.GONE);
                    vh.shop_two.setVisibility(View.GONE);
                    vh.shop_three.setVisibility(View.GONE);
                    break;
                case 1:
                    // Each load runs on a new thread that immediately posts back to the UI thread,
                    // so the Glide call runs on the main thread after getView has returned.
                    new Thread(){
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(activity).load(new QiNiuImage("http://img.shopimages.example/pics"+pic.split(";")[0])).placeholder(R.drawable.run).into(finalVh.shop_one);
                                }
                            });
                        }
                    }.start();
                    // These slots become INVISIBLE rather than GONE, so the row keeps its width
                    // for one or two photos. Only an empty pic string collapses them.
                    vh.shop_two.setVisibility(View.INVISIBLE);
                    vh.shop_three.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    new Thread(){
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(activity).load(new QiNiuImage("http://img.shopimages.example/pics"+pic.split(";")[0])).placeholder(R.drawable.run).into(finalVh.shop_one);
                                }
                            });
                        }
                    }.start();
                    new Thread(){
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(activity).load(new QiNiuImage("http://img.shopimages.example/pics"+pic.split(";")[1])).placeholder(R.drawable.run).into(finalVh.shop_two);
                                }
                            });
                        }
                    }.start();
                    vh.shop_three.setVisibility(View.INVISIBLE);
                    break;
                // Reached for three or more paths; only indices 0 to 2 are ever loaded.
                default:
                    new Thread(){
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(activity).load(new QiNiuImage("http://img.shopimages.example/pics"+pic.split(";")[0])).placeholder(R.drawable.run).into(finalVh.shop_one);
                                }
                            });
                        }
                    }.start();
                    new Thread(){
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(activity).load(new QiNiuImage("http://img.shopimages.example/pics"+pic.split(";")[1])).placeholder(R.drawable.run).into(finalVh.shop_two);
                                }
                            });
                        }
                    }.start();
                    new Thread(){
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(activity).load(new QiNiuImage("http://img.shopimages.example/pics"+pic.split(";")[2])).placeholder(R.drawable.run).into(finalVh.shop_three);
                                }
                            });
                        }
                    }.start();
                    break;
            }
        }
        // A single intent is shared by all three listeners. Each click overwrites the "imageview"
        // extra before starting the activity.
        final Intent intent = new Intent(mContext,TransparentActivity.class);
        vh.shop_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra carries the raw path without the base URL, unlike the URL that was
                // loaded into the slot.
                intent.putExtra("imageview",pic.split(";")[0]);
                mContext.startActivity(intent);
            }
        });
        vh.shop_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("imageview",pic.split(";")[1]);
                mContext.startActivity(intent);
            }
        });
        vh.shop_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("imageview",pic.split(";")[2]);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views bound by id, so getView avoids repeated lookups on recycled rows.
     */
    static class ViewHolder {
        @BindView(R.id.ivHead_shopEvaluate)
        CircleImageView head;
        @BindView(R.id.tvName_shopEvaluate)
        TextView name;
        @BindView(R.id.ratingBar_shopEvaluate)
        RatingBar rb;
        @BindView(R.id.tvTime_shopEvaluate)
        TextView time;
        @BindView(R.id.tvDetail_shopEvaluate)
        TextView des;
        @BindView(R.id.tvContent_shopEvaluate)
        TextView conten;
        @BindView(R.id.ivShow1_shopEvaluate)
        ImageView shop_one;
        @BindView(R.id.ivShow2_shopEvaluate)
        ImageView shop_two;
        @BindView(R.id.ivShow3_shopEvaluate)
        ImageView shop_three;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
