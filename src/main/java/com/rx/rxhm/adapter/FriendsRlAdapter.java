/*
 * Shows a RecyclerView list of friends, one row per AllFriendsBean.ObjBean. Each row shows a
 * nickname, a masked real name, a phone line, a round avatar loaded with Glide, a detail label and
 * a gift icon. The membership tier string given at construction sets the detail label's colour for
 * every row. The gift icon opens IntegralTransferActivity with the row's bean, and the detail
 * label opens FriendRechargeActivity. Callers swap the data with updateFriendsList, which redraws
 * the whole list.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.FriendRechargeActivity;
import com.rx.rxhm.activity.IntegralTransferActivity;
import com.rx.rxhm.bean.AllFriendsBean;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.ScreenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendsRlAdapter extends RecyclerView.Adapter<FriendsRlAdapter.FriendsViewHolder> {
    private Context context;
    /**
     * The list that the rows show. The adapter keeps the list reference it is given and does not
     * copy it, so later changes made by the caller show up on the next bind.
     */
    private List<AllFriendsBean.ObjBean> friendsList = new ArrayList<>();
    /**
     * Tier label that chooses the detail colour, compared exactly against four Chinese tier names.
     */
    private String friendTypes;

    public FriendsRlAdapter(Context context, String friendTypes, List<AllFriendsBean.ObjBean> friendsList) {
        this.context = context;
        this.friendTypes = friendTypes;
        this.friendsList = friendsList;
    }

    /**
     * Replaces the list reference and redraws every row. This is the way to refresh the rows after
     * the friends have been loaded again.
     */
    public void updateFriendsList(List<AllFriendsBean.ObjBean> friendsList){
        this.friendsList = friendsList;
        notifyDataSetChanged();
    }

    @Override
    public FriendsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friends,parent,false);
        return new FriendsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendsViewHolder holder, int position) {
        //获取头像昵称用户名等
        final AllFriendsBean.ObjBean objBean = friendsList.get(position);

        // The tier is the same for every row, so all rows share one colour. A value that matches
        // none of the four names leaves the colour as it is in the layout or in the recycled view.
        if(friendTypes.equals("普通会员")){
            holder.detail.setTextColor(context.getResources().getColor(R.color.gray));
        }else if(friendTypes.equals("钻石会员")){
            holder.detail.setTextColor(context.getResources().getColor(R.color.colorVIP));
        }else if(friendTypes.equals("皇冠会员")){
            holder.detail.setTextColor(context.getResources().getColor(R.color.colorVVIP));
        }else if(friendTypes.equals("铂金会员")){
            holder.detail.setTextColor(context.getResources().getColor(R.color.secondRed_color));
        }

        holder.nickName.setText(objBean.getNike());
        holder.phone.setText("手机号：" + RegexpUtils.getPhone(objBean.getUserName()));

        // Any name other than the "暂无" placeholder is masked. String.replace(char, char) swaps
        // every occurrence of the first character, not only the first position, so "abca" becomes
        // "*bc*". An empty name would throw at charAt(0).
        String ss = objBean.getName();
        if(!ss.equals("暂无")){
            holder.username.setText("姓名：" + ss.replace(ss.charAt(0), '*'));
        }else{
            holder.username.setText("姓名：" + ss);
        }

        // The avatar is a square one eighth of the screen width, so a 1080 px wide screen gives
        // 135 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 8, ScreenUtils.getScreenWidth(context) / 8);
        holder.head.setLayoutParams(params);
        // The image URL is MyUrl.urlImg with the user's picture path appended. The memory cache is
        // skipped but the disk cache is kept, so an image is read from disk again when a recycled
        // row shows it. The default head drawable appears while the image loads and if loading
        // fails.
        Glide.with(context).load(MyUrl.urlImg + objBean.getUserPic()).asBitmap()
                .error(R.drawable.head)
                .dontAnimate()
                .placeholder(R.drawable.head).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.head);

        //转赠积分
        holder.present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The "TRANSFER" extra "jf" goes together with the whole friend bean.
                // putSerializable requires ObjBean to be Serializable.
                Intent intent = new Intent(context, IntegralTransferActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TRANSFER", "jf");
                bundle.putSerializable("friend",objBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Opens the recharge screen without extras, so that screen does not learn which friend was
        // tapped.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, FriendRechargeActivity.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return friendsList.size();
    }

    /**
     * Holds one row's views, filled by the matching ViewBinder when ButterKnife.bind runs in the
     * constructor.
     */
    class FriendsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_friend_head)
        CircleImageView head;
        @BindView(R.id.tv_friend_name)
        TextView nickName;
        @BindView(R.id.tv_friend_username)
        TextView username;
        @BindView(R.id.tv_friend_phone)
        TextView phone;
        @BindView(R.id.tv_friend_pay_detail)
        TextView detail;
        @BindView(R.id.iv_friend_present)
        ImageView present;

        public FriendsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
