/*
 * Flattens a shopping cart and a list of recommended goods into one RecyclerView list of five row
 * kinds. Cart entries sit first in one mixed list, where each StoreBean is a store header and the
 * ShopBean entries after it are that store's goods. Those rows are followed by a heading row and
 * then the recommended ShopBean rows. When the cart is empty, a no-data row takes the first
 * position. getItemViewType and getItemCount derive every row's kind and index from the two list
 * sizes, and the bind helpers fill the views. They also pass the adapter position to listeners, so
 * setListener must run before any row is clicked.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.MockData;
import com.rx.rxhm.bean.ShopBean;
import com.rx.rxhm.bean.StoreBean;
import com.rx.rxhm.listener.ShopCartListener;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.StringUtils;

import java.util.ArrayList;

public class ShopCartRecyclerAdapter extends RecyclerView.Adapter<ShopCartRecyclerAdapter.ShopCartViewHolder> {
    /**
     * Each view type is a layout resource id, so onCreateViewHolder can inflate the viewType value
     * directly and the holder can tell from it which views to look up.
     */
    private static final int VIEW_TYPE_NO_DATA = R.layout.item_shop_cart_no_data;
    private static final int VIEW_TYPE_CHILD = R.layout.item_shopcart_child;
    private static final int VIEW_TYPE_GROUP = R.layout.item_shopcart_group;
    private static final int VIEW_TYPE_RAMBLE = R.layout.item_shopcart_ramble;
    private static final int VIEW_TYPE_RAMBLE_TEXT = R.layout.item_shopcart_ramble_text;

    /**
     * Mixed cart list of StoreBean headers and ShopBean goods, where a store's goods follow its
     * header until the next header.
     */
    private ArrayList<Object> mDataArrayList = new ArrayList<>();
    /**
     * Recommended goods; every entry is cast to ShopBean when bound.
     */
    private ArrayList<Object> mRamble = new ArrayList<>();
    private String[] pics = new String[4];

    private ShopCartListener.OnExpandChildCheckChangeListener mChildCheckListener;
    private ShopCartListener.OnExpandChildDeleteListener mChildDeleteListener;
    private ShopCartListener.OnExpandChildReduceListener mChildReduceListener;
    private ShopCartListener.OnExpandChildAddListener mChildAddListener;
    private ShopCartListener.OnExpandChildViewListener mChildViewListener;

    private ShopCartListener.OnExpandGroupChangeListener mGroupCheckListener;
    private ShopCartListener.OnExpandGroupEditListener mGroupEditListener;
    private ShopCartListener.OnExpandGroupMerchantListener mGroupMerchantListener;

    private Context mContext;
    private RelativeLayout.LayoutParams mTvDeleteParams;
    private RelativeLayout.LayoutParams mFlChildAddParams;
    private RelativeLayout.LayoutParams mFlChildNumberParams;
    private RelativeLayout.LayoutParams mFlChildReduceParams;
    private RelativeLayout.LayoutParams mIvShowChildParams;
    private RelativeLayout.LayoutParams mRambleRLRightParams;
    private RelativeLayout.LayoutParams mRambleRLLeftParams;
    private RelativeLayout.LayoutParams mRambleIvParams;

    /**
     * Sizes come from the screen width with integer division. For a 1080-pixel width, the goods
     * image is 270 by 270, a recommended image 534 by 534, and the delete button 135 by 270. The
     * reduce and add buttons are 1080/28 = 38, times 3, giving 114 square, and the number box is
     * 228 by 114.
     */
    public ShopCartRecyclerAdapter(Context context) {
        mContext = context;
        mIvShowChildParams = new RelativeLayout.LayoutParams(MockData.getScreenWidth(context) / 4, MockData.getScreenWidth(context) / 4);
        mRambleIvParams = new RelativeLayout.LayoutParams(MockData.getScreenWidth(context) / 2 - 6, MockData.getScreenWidth(context) / 2 - 6);
        mTvDeleteParams = new RelativeLayout.LayoutParams(MockData.getScreenWidth(context) / 8, MockData.getScreenWidth(context) / 4);
        mRambleRLLeftParams = new RelativeLayout.LayoutParams(MockData.getScreenWidth(context) / 2 - 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRambleRLRightParams = new RelativeLayout.LayoutParams(MockData.getScreenWidth(context) / 2 - 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlChildReduceParams = new RelativeLayout.LayoutParams(MockData.getScreenWidth(context) / 28 * 3, MockData.getScreenWidth(context) / 28 * 3);
        mFlChildAddParams = new RelativeLayout.LayoutParams(MockData.getScreenWidth(context) / 28 * 3, MockData.getScreenWidth(context) / 28 * 3);
        mFlChildNumberParams = new RelativeLayout.LayoutParams(MockData.getScreenWidth(context) / 28 * 6, MockData.getScreenWidth(context) / 28 * 3);
    }

    /**
     * 传入数据集合
     *
     * @param dataArrayList 数据集合
     */
    public void setShopData(ArrayList<Object> dataArrayList) {
        // The adapter keeps the passed list itself, not a copy, and redraws all rows at once.
        mDataArrayList = dataArrayList;
        notifyDataSetChanged();
    }

    /**
     * 传入数据集合
     *
     * @param ramble 数据集合
     */
    public void setRambleData(ArrayList<Object> ramble) {
        // Only stores the list; the rows change on the next full refresh, such as the one
        // setShopData triggers.
        mRamble = ramble;
    }

    /**
     * Stores eight callbacks that the click handlers call without a null check, so all of them
     * need to be set before the first bind.
     */
    public void setListener(ShopCartListener.OnExpandChildCheckChangeListener childCheckListener,
                            ShopCartListener.OnExpandChildDeleteListener childDeleteListener,
                            ShopCartListener.OnExpandChildReduceListener childReduceListener,
                            ShopCartListener.OnExpandChildAddListener childAddListener,
                            ShopCartListener.OnExpandGroupChangeListener groupCheckListener,
                            ShopCartListener.OnExpandGroupEditListener groupEditListener,
                            ShopCartListener.OnExpandGroupMerchantListener groupMerchantListener,
                            ShopCartListener.OnExpandChildViewListener childViewListener) {
        mChildCheckListener = childCheckListener;
        mChildDeleteListener = childDeleteListener;
        mChildReduceListener = childReduceListener;
        mChildAddListener = childAddListener;

        mGroupCheckListener = groupCheckListener;
        mGroupEditListener = groupEditListener;
        mGroupMerchantListener = groupMerchantListener;
        mChildViewListener = childViewListener;
    }


    @Override
    public ShopCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, as set up by the VIEW_TYPE constants.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new ShopCartViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ShopCartViewHolder holder, final int position) {
        // Dispatches on the type stored in the holder at creation, which matches getItemViewType
        // for this position.
        switch (holder.mViewType) {
            case VIEW_TYPE_NO_DATA:
                holder.mNoData.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_CHILD:
                // Layout params are applied before data and visibility, and setChildViewData
                // returns the bean so the click handlers can read its choose flag.
                setChildLayoutParams(holder, position);
                final ShopBean shopBean = setChildViewData(holder, position);
                setVisibility(holder, position);
                setChildListener(holder, position, shopBean);
                break;

            case VIEW_TYPE_GROUP:
                setGroupBind(holder, position);
                break;
            case VIEW_TYPE_RAMBLE_TEXT:
                // The heading shows only when there are recommended goods.
                if (mRamble != null && mRamble.size() > 0) {
                    holder.mRambleText.setVisibility(View.VISIBLE);
                    holder.mRambleText.setText(R.string.shop_ramble);
                } else {
                    holder.mRambleText.setVisibility(View.GONE);
                }
                break;
            case VIEW_TYPE_RAMBLE:
                setRambleBind(holder, position);
                setRambleBindData(holder, position);
                break;
        }

    }

    /**
     * Maps the adapter position to a recommended-goods index by skipping the cart rows plus the
     * heading. With 5 cart entries, position 6 gives index 0. With an empty cart, the no-data row
     * and the heading come first, so position 2 gives index 0.
     */
    private void setRambleBindData(ShopCartViewHolder holder, int position) {
        ShopBean shopBean;
        if (mDataArrayList != null && mDataArrayList.size() != 0) {
            shopBean = (ShopBean) mRamble.get(position - mDataArrayList.size() - 1);
        } else {
            shopBean = (ShopBean) mRamble.get(position - mDataArrayList.size() - 2);
        }
        // Concatenating with "" turns null names and subtitles into the text "null" instead of
        // passing null to setText.
        holder.mRambleName.setText("" + shopBean.getName());
        holder.mRambleIntroduce.setText("" + shopBean.getSubtitle());
        // A missing or empty shop score shows the fixed label and hides the market-price line.
        // Items with a score show the price line again, so a recycled holder does not keep it
        // hidden.
        if (shopBean.getShopScore() == null || shopBean.getShopScore().equals("")) {
            holder.mRamblePrice.setText("积分比例");
            holder.mRamblePeople.setVisibility(View.GONE);
        } else {
            holder.mRamblePrice.setText("￥" + shopBean.getPrice());
            holder.mRamblePeople.setText("门市价 :￥" + shopBean.getMarketPrice());
            holder.mRamblePeople.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtlis.displayImage(mContext, "http://img.cartshop.example/shop" +  shopBean.getPic(), holder.mRambleShowIv);
    }

    /**
     * Counts cart rows, then one heading, then recommended goods. For example, 5 cart entries and
     * 4 goods give 10 rows. An empty cart with 4 goods gives 6 rows: no-data, heading and 4 goods.
     * With both lists empty, the single row is the no-data row.
     */
    @Override
    public int getItemCount() {

        if (mDataArrayList != null && mDataArrayList.size() != 0) {
            return mDataArrayList.size() + mRamble.size() + 1;
        } else if (mRamble != null && mRamble.size() != 0) {
            return mRamble.size() + 2;
        } else {
            return 1;
        }
    }

    /**
     * Alternates recommended goods between a right-margin and a left-margin half-width cell. With
     * 5 cart entries, position 6 gives (6+1-5)%2 = 0, which is right, and position 7 gives left.
     * With an empty cart, position 2 is right and position 3 is left, so the first item uses the
     * right params either way.
     */
    private void setRambleBind(ShopCartViewHolder holder, final int position) {
        // The two shared params objects keep the 3-pixel side margin, and the width is half the
        // screen minus 6.
        mRambleRLLeftParams.leftMargin = 3;
        mRambleRLRightParams.rightMargin = 3;
        if (mDataArrayList.size() > 0) {
            if ((position + 1 - mDataArrayList.size()) % 2 == 0) {
                holder.mRambleRL.setLayoutParams(mRambleRLRightParams);
            } else {
                holder.mRambleRL.setLayoutParams(mRambleRLLeftParams);
            }
        } else {
            if (position % 2 == 0) {
                holder.mRambleRL.setLayoutParams(mRambleRLRightParams);
            } else {
                holder.mRambleRL.setLayoutParams(mRambleRLLeftParams);
            }
        }

        holder.mRambleShowIv.setLayoutParams(mRambleIvParams);

        holder.mRambleRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the raw adapter position with the tag "ramble"; the receiver has to
                // subtract the cart rows and the heading itself.
                mChildViewListener.expandChildViewListener("ramble", position);
            }
        });
    }

    /**
     * Every handler captures the position and bean from this bind, so a click reports the state
     * the row was last drawn with.
     */
    private void setChildListener(ShopCartViewHolder holder, final int position, final ShopBean shopBean) {
        holder.mChildCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the opposite of the choose flag captured at bind; the adapter does not
                // flip it itself.
                mChildCheckListener.expandChildCheckChangeListener(position, !shopBean.getChoose());
            }
        });

        holder.mChildEditDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChildDeleteListener.expandChildDeleteListener(position);
            }
        });

        holder.mChildEditReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChildReduceListener.expandChildReduceListener(position);
            }
        });

        holder.mChildEditAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChildAddListener.expandChildAddListener(position);
            }
        });

        holder.mChildRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the owning store at click time and ignores taps while that store is in
                // edit mode.
                StoreBean storeBean = (StoreBean) mDataArrayList.get(getCurGroup(position));
                if (!storeBean.isEdit()) {
                    mChildViewListener.expandChildViewListener("shop", position);
                }
            }
        });
    }

    @NonNull
    private ShopBean setChildViewData(ShopCartViewHolder holder, int position) {
        // Only called for child rows, where getItemViewType has already found this entry not to be
        // a StoreBean.
        final ShopBean shopBean = (ShopBean) mDataArrayList.get(position);
        holder.mChildName.setText(shopBean.getName());
        holder.mChildCheck.setChecked(shopBean.getChoose());
        holder.mChildSize.setText(shopBean.getColor() + "/" + shopBean.getFormat());
        // OR-ing in the strike-through flag leaves the paint's other flags unchanged, and the
        // market price shows crossed out.
        holder.mChildShamTv.getPaint().setFlags(holder.mChildShamTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String realPrice = shopBean.getPrice();
        // Empty prices show as "0". The null-tolerant check runs before equals(""), so a null
        // price is also shown as "0".
        if (StringUtils.isEmpty(realPrice) || realPrice.equals("")) {
            realPrice = "0";
        }

        String marketPrice = shopBean.getMarketPrice();
        // Market price follows the same rule as the real price above.
        if (StringUtils.isEmpty(marketPrice) || marketPrice.equals("")) {
            marketPrice = "0";
        }
        holder.mChildShamTv.setText("￥" + marketPrice);
        holder.mChildRealTv.setText("￥" + realPrice);

        // Same count shown in two views: the edit-mode box and the "×" count shown outside edit
        // mode.
        holder.mChildEditNumber.setText("" + shopBean.getNumber());
        holder.mChildNumberTv.setText("×" + shopBean.getNumber());
        // The image path from the bean is appended to a fixed address prefix.
        ImageLoaderUtlis.displayImage(mContext, "http://img.cartshop.example/shop" + shopBean.getPic(), holder.mChildShowIv);
        return shopBean;
    }

    private void setGroupBind(ShopCartViewHolder holder, final int position) {
        // Binds a store header: name, check state, edit/finish label and three click handlers.
        final StoreBean userbean = (StoreBean) mDataArrayList.get(position);
        holder.mGroupName.setText(userbean.getType());
        holder.mGroupCheck.setChecked(userbean.getChoose());
        holder.mGroupCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the child check, this sends the inverse of the flag captured at bind.
                mGroupCheckListener.expandGroupCheckChangeListener(position, !userbean.getChoose());
            }
        });
        // The edit button's label shows the action it will take next: finish while the store is
        // being edited, edit otherwise.
        if (userbean.isEdit()) {
            holder.mGroupEdit.setText(R.string.shop_finish);
        } else {
            holder.mGroupEdit.setText(R.string.shop_edit);
        }
        holder.mGroupEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGroupEditListener.expandGroupEditListener(position);
            }
        });


        holder.mGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the store at click time, so the merchant callback is skipped if the
                // store is in edit mode by then.
                StoreBean storeBean = (StoreBean) mDataArrayList.get(position);
                if (!storeBean.isEdit()) {
                    mGroupMerchantListener.expandGroupMerchantListener(position);
                }
            }
        });

    }

    /**
     * The reduce, number and add boxes are chained left to right with RIGHT_OF rules, starting
     * from the goods image. Their three params objects are shared by every child row.
     */
    private void setChildLayoutParams(ShopCartViewHolder holder, int position) {
        mFlChildReduceParams.addRule(RelativeLayout.RIGHT_OF, holder.mChildShowIv.getId());
        mFlChildReduceParams.topMargin = 40;
        mFlChildReduceParams.leftMargin = 10;

        mFlChildNumberParams.addRule(RelativeLayout.RIGHT_OF, holder.mChildEditReduce.getId());
        mFlChildNumberParams.topMargin = 40;
        mFlChildNumberParams.leftMargin = 10;

        mFlChildAddParams.addRule(RelativeLayout.RIGHT_OF, holder.mChildEditNum.getId());
        mFlChildAddParams.topMargin = 40;
        mFlChildAddParams.leftMargin = 10;

        holder.mChildEditReduce.setLayoutParams(mFlChildReduceParams);
        holder.mChildEditNum.setLayoutParams(mFlChildNumberParams);
        holder.mChildEditAdd.setLayoutParams(mFlChildAddParams);

        // A fresh params object copies only the width and height, so each row can carry its own
        // margins.
        RelativeLayout.LayoutParams ivShowChildParams = new RelativeLayout.LayoutParams(mIvShowChildParams.width, mIvShowChildParams.height);
        // The bottom margin is 10 unless the next entry is a store header, when it is 20. Checking
        // the list end first keeps isGroup from reading past the last entry.
        if (position + 1 == mDataArrayList.size() || !isGroup(position + 1)) {
            ivShowChildParams.setMargins(20, 10, 10, 10);
        } else {
            ivShowChildParams.setMargins(20, 10, 10, 20);
        }
        ivShowChildParams.addRule(RelativeLayout.RIGHT_OF, holder.mChildCheck.getId());
        holder.mChildShowIv.setLayoutParams(ivShowChildParams);

        mTvDeleteParams.leftMargin = 5;
        mTvDeleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        holder.mChildEditDelete.setLayoutParams(mTvDeleteParams);
    }

    /**
     * Derives the row kind from the position alone, matching the layout counted by getItemCount.
     * Cart positions are split into header or child by the entry's class.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (mDataArrayList != null && mDataArrayList.size() != 0) {
            if (position < mDataArrayList.size()) {
                type = isGroup(position) ? VIEW_TYPE_GROUP : VIEW_TYPE_CHILD;
            } else {
                if (position == mDataArrayList.size()) {
                    type = VIEW_TYPE_RAMBLE_TEXT;
                } else {
                    type = VIEW_TYPE_RAMBLE;
                }
            }
        } else if (mRamble != null && mRamble.size() != 0) {
            // Empty cart with recommendations: position 0 is no-data, 1 is the heading, and later
            // positions are goods.
            if (position == 0) {
                type = VIEW_TYPE_NO_DATA;
            } else {
                if (position == 1) {
                    type = VIEW_TYPE_RAMBLE_TEXT;
                } else {
                    type = VIEW_TYPE_RAMBLE;
                }
            }
        } else {
            type = VIEW_TYPE_NO_DATA;
        }

        return type;
    }

    /**
     * The owning store's edit flag swaps the read-only views (name, prices, count, size) for the
     * edit views (reduce, number, add, delete).
     */
    private void setVisibility(ShopCartViewHolder holder, int position) {
        StoreBean userbean = (StoreBean) mDataArrayList.get(getCurGroup(position));
        if (userbean.isEdit()) {
            holder.mChildName.setVisibility(View.GONE);
            holder.mChildShamTv.setVisibility(View.GONE);
            holder.mChildRealTv.setVisibility(View.GONE);
            holder.mChildNumberTv.setVisibility(View.GONE);
            holder.mChildSize.setVisibility(View.GONE);
            holder.mChildEditReduce.setVisibility(View.VISIBLE);
            holder.mChildEditNum.setVisibility(View.VISIBLE);
            holder.mChildEditAdd.setVisibility(View.VISIBLE);
            holder.mChildEditDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mChildName.setVisibility(View.VISIBLE);
            holder.mChildShamTv.setVisibility(View.VISIBLE);
            holder.mChildRealTv.setVisibility(View.VISIBLE);
            holder.mChildNumberTv.setVisibility(View.VISIBLE);
            holder.mChildSize.setVisibility(View.VISIBLE);
            holder.mChildEditReduce.setVisibility(View.GONE);
            holder.mChildEditNum.setVisibility(View.GONE);
            holder.mChildEditAdd.setVisibility(View.GONE);
            holder.mChildEditDelete.setVisibility(View.GONE);
        }
        // The divider follows the same rule as the image margin. The last goods row before another
        // store gets the big line, and all other goods rows get the small line.
        if (position + 1 == mDataArrayList.size() || !isGroup(position + 1)) {
            holder.mChildSmallLine.setVisibility(View.VISIBLE);
            holder.mChildBigLine.setVisibility(View.GONE);
        } else {
            holder.mChildSmallLine.setVisibility(View.GONE);
            holder.mChildBigLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans every entry before the position and keeps the last store header. For example, in
     * [store, goods, goods, store, goods], position 4 gives 3. If no header comes first, the
     * result is 0. The cost grows with the position.
     */
    private int getCurGroup(int position) {
        int curAllGroup = 0;
        for (int i = 0; i < position; i++) {
            if (isGroup(i)) {
                curAllGroup = i;
            }
        }
        return curAllGroup;
    }

    private boolean isGroup(int position) {
        // Whether an entry is a header depends only on its class; any other object counts as a
        // goods row.
        return mDataArrayList.get(position) instanceof StoreBean;
    }

    /**
     * Only the views of the holder's own type are looked up, and the rest stay null. The bind code
     * reads only the views that match mViewType.
     */
    public static class ShopCartViewHolder extends RecyclerView.ViewHolder {
        CheckBox mGroupCheck;
        TextView mGroupName, mGroupEdit;
        CheckBox mChildCheck;
        ImageView mChildShowIv;
        TextView mChildName, mChildShamTv, mChildRealTv, mChildNumberTv, mChildSize, mChildEditNumber, mChildEditDelete;
        TextView mChildSmallLine, mChildBigLine;
        RelativeLayout mChildEditReduce, mChildEditAdd, mChildEditNum, mChildRl;

        TextView mRambleText;

        ImageView mRambleShowIv;
        TextView mRambleName, mRambleIntroduce, mRamblePrice, mRamblePeople;
        RelativeLayout mRambleRL;

        ImageView mNoData;

        /**
         * Holds the layout id that built this holder, which onBindViewHolder switches on.
         */
        int mViewType;
        View mItemView;

        public ShopCartViewHolder(View itemView, int viewType) {
            super(itemView);
            mViewType = viewType;
            mItemView = itemView;
            if (viewType == VIEW_TYPE_GROUP) {
                mGroupCheck = (CheckBox) itemView.findViewById(R.id.check_group);
                mGroupName = (TextView) itemView.findViewById(R.id.text_group);
                mGroupEdit = (TextView) itemView.findViewById(R.id.edit_group);
            } else if (viewType == VIEW_TYPE_CHILD) {

                mChildCheck = (CheckBox) itemView.findViewById(R.id.check_child);
                mChildShowIv = (ImageView) itemView.findViewById(R.id.iv_child);
                mChildName = (TextView) itemView.findViewById(R.id.text_child);
                mChildShamTv = (TextView) itemView.findViewById(R.id.shamTv_child);
                mChildRealTv = (TextView) itemView.findViewById(R.id.realTv_child);
                mChildNumberTv = (TextView) itemView.findViewById(R.id.numberTv_child);
                mChildSize = (TextView) itemView.findViewById(R.id.size_child);
                mChildEditNumber = (TextView) itemView.findViewById(R.id.tvNumber_editChild);
                mChildEditDelete = (TextView) itemView.findViewById(R.id.tvDelete_editChild);
                mChildSmallLine = (TextView) itemView.findViewById(R.id.smallLine_child);
                mChildBigLine = (TextView) itemView.findViewById(R.id.bigLine_child);
                mChildEditReduce = (RelativeLayout) itemView.findViewById(R.id.tvReduce_editChild);
                mChildEditAdd = (RelativeLayout) itemView.findViewById(R.id.tvAdd_editChild);
                mChildEditNum = (RelativeLayout) itemView.findViewById(R.id.flNumber_editChild);
                mChildRl = (RelativeLayout) itemView.findViewById(R.id.rl_child);


            } else if (viewType == VIEW_TYPE_RAMBLE_TEXT) {
                mRambleText = (TextView) itemView.findViewById(R.id.tv_rambleText);
            } else if (viewType == VIEW_TYPE_RAMBLE) {
                mRambleShowIv = (ImageView) itemView.findViewById(R.id.ivShow_ramble);
                mRambleName = (TextView) itemView.findViewById(R.id.tvGoodName_ramble);
                mRambleIntroduce = (TextView) itemView.findViewById(R.id.tvGoodIntroduce_ramble);
                mRamblePrice = (TextView) itemView.findViewById(R.id.tvPrice_ramble);
                mRamblePeople = (TextView) itemView.findViewById(R.id.tvPeople_ramble);
                mRambleRL = (RelativeLayout) itemView.findViewById(R.id.rl_ramble);

            } else {
                // Any type not matched above is treated as the no-data layout.
                mNoData = (ImageView) itemView.findViewById(R.id.iv_noData);
            }
        }
    }
}
