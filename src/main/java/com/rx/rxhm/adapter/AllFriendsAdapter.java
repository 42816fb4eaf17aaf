/*
 * Feeds a list of friends to a ListView and acts as its SectionIndexer, where each section number
 * is the character code of a pinyin first letter. getView reuses row views through a holder stored
 * as the view's tag. It shows a letter header only on the first row of each letter group, masks
 * the real name and formats the phone through RegexpUtils. The avatar is loaded with Glide at one
 * eighth of the screen width. Header placement reads correctly only when the list arrives ordered
 * by pinyin.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.bean.AllFriendsBean;
import com.rx.rxhm.bean.FriendsBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AllFriendsAdapter extends BaseAdapter implements SectionIndexer {
    private List<FriendsBean> friendsBeanList = new ArrayList<>();
    private List<AllFriendsBean.ObjBean> friendsList = new ArrayList<>();

    private Context context;

    public AllFriendsAdapter(Context context, List<AllFriendsBean.ObjBean> friendsList) {
        this.context = context;
        this.friendsList = friendsList;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first entry whose uppercased pinyin first character has the given
        // code, so 66 matches a pinyin starting with "B"; the result is -1 when none matches. Each
        // entry needs a non-empty pinyin.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = friendsList.get(i).getPinyin();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the code of the pinyin's first character as it stands; an empty pinyin throws
        // from charAt.
        return friendsList.get(position).getPinyin().charAt(0);
    }

    @Override
    public int getCount() {
        return friendsList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_friends, null);
            holder = new FViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FViewHolder) convertView.getTag();
        }
        //根据position获取分类首字母的char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母得char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.letter.setVisibility(View.VISIBLE);
            // The header shows the entry's whole pinyin string.
            holder.letter.setText(friendsList.get(position).getPinyin());
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        String name = friendsList.get(position).getName();
        // replace turns every occurrence of the first character into '*', not just the first one,
        // so "abca" becomes "*bc*". The placeholder value compared here is shown unmasked.
        if(!name.equals("暂无")){
            String pk = friendsList.get(position).getName();
            name = pk.replace(pk.charAt(0), '*');
        }
        holder.name.setText(friendsList.get(position).getNike()+"  ("+name+")");
        holder.phone.setText("手机号码：" + RegexpUtils.getPhone(friendsList.get(position).getUserName()));

        // Square avatar one eighth of the screen width, for example 135 by 135 pixels on a screen
        // 1080 pixels wide.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 8, ScreenUtils.getScreenWidth(context) / 8);
        holder.img.setLayoutParams(linearParams);
        // Recorded so the deferred load below can tell whether this holder has since been reused
        // for another row.
        holder.boundPosition = position;
        if (friendsList.get(position).getUserPic() != null && !TextUtils.isEmpty(friendsList.get(position).getUserPic())) {
            // The context must be an Activity, or this cast throws ClassCastException.
            final Activity activity = (Activity) context;
            final FViewHolder finalHolder = holder;
            // The worker thread only posts back to the UI thread, where Glide is called. By the
            // time that runnable runs the row may have been recycled, which the boundPosition
            // check catches.
            new Thread(){
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalHolder.boundPosition != position) return;
                            Glide.with(activity).load(new QiNiuImage(MyUrl.urlImg + friendsList.get(position).getUserPic())).placeholder(R.drawable.head).error(R.drawable.head).into(finalHolder.img);
                        }
                    });
                }
            }.start();

        } else {
            // Loading the default drawable also replaces any avatar left over on a recycled row.
            Glide.with(context).load(R.drawable.head).placeholder(R.drawable.head).error(R.drawable.head).into(holder.img);
        }
        return convertView;
    }

    class FViewHolder {
        @BindView(R.id.iv_all_friend_img)
        ImageView img;
        @BindView(R.id.tv_all_friends_name)
        TextView name;
        @BindView(R.id.tv_all_friends_phone)
        TextView phone;
        @BindView(R.id.tv_letter)
        TextView letter;
        /**
         * -1 until getView binds this holder for the first time.
         */
        int boundPosition = -1;

        public FViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
