/*
 * Shows a bottom popup for choosing a product spec and a quantity. Each GoodsParamListBean becomes
 * a tappable tag in a FlexboxLayout. The first tag is selected at the start. Tapping a tag moves
 * the highlight and calls setParam, which shows that spec's price, score, stock and first picture.
 * setParam also stores the stock in stack, and setNumber uses it as the quantity cap. The caller's
 * listener handles the buy button and the minus and plus icons, then reads getNum and
 * getGoodsParam. The context must be an Activity, because setParam casts it to one.
 */
package com.rx.rxhm.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.TransparentActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.Goods.ObjBean.GoodsParamListBean;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.utils.DensityUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class PopWin extends PopupWindow {

	/**
	 * Root of the inflated layout; the touch listener also searches it for the view whose top edge
	 * divides the content from the dimmed area above it.
	 */
	private View view;
	private ImageView iv;
	private Button btn;
	private ImageView jian;
	private TextView number;
	private ImageView add;

    /**
     * Stock of the selected spec, kept as the server's string; setParam is the only writer and
     * setNumber parses it as the cap.
     */
    private String stack;
    private int count = 1;
    /**
     * One "color/format" label per spec, in the same order as list, so tag index i is list index
     * i.
     */
    private List<String> mListData1 = new ArrayList<String>();
    private List<GoodsParamListBean> list;
    private Context mContext;
    private TextView mListTv[] ;//标签控件集合


    //记录上一次点击的position
    private int lastLen1 = 0;
    private final ImageView ivPic;
    private final TextView jb;
    private final TextView jf;
    private final TextView msj;

    @SuppressLint("InflateParams")

	public  PopWin(Context context, OnClickListener itemsOnClick,
                   List<GoodsParamListBean> list) {
        // Each entry of list becomes a tag. With an empty list, no tag is selected and stack stays
        // null, so setNumber would then fail to parse it.
        mContext=context;
        this.list=list;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		view = layoutInflater.inflate(R.layout.aaaaaaaaaaa, null);
		iv = (ImageView) view.findViewById(R.id.delect);
		btn = (Button) view.findViewById(R.id.btn);
		jian = (ImageView) view.findViewById(R.id.jian);
		number = (TextView) view.findViewById(R.id.number);
		add = (ImageView) view.findViewById(R.id.add);
        ivPic = (ImageView) view.findViewById(R.id.off_line_iv);
        FlexboxLayout fbl = (FlexboxLayout) view.findViewById(R.id.flexbox);
        jb = (TextView) view.findViewById(R.id.off_line_jb);
        jf = (TextView) view.findViewById(R.id.off_line_jf);
        msj = (TextView) view.findViewById(R.id.off_line_scj);
        mListTv = new TextView[list.size()];
        //获取标签数据
        mListTv = new TextView[list.size()];
        //规格
        for (int i=0;i<list.size();i++){
            // Example: color "red" and format "L" give the label "red/L".
            mListData1.add(list.get(i).getColor()+"/"+list.get(i).getFormat());

        }

        //根据标签的长度创建TextView添加到流式布局中
        for(int i=0; i<mListData1.size(); i++){//初始化布局内容
            mListTv[i] = createTextView(mListData1.get(i));
            fbl.addView(mListTv[i]);
            // The first tag starts selected, matching lastLen1's starting value of 0, so
            // getGoodsParam returns the first spec's id until another tag is tapped.
            if(i==0){
                setParam(i);
                mListTv[i].setBackgroundResource(R.drawable.shape);
            }else {
                mListTv[i].setBackgroundResource(R.drawable.fbl_shape);
            }

            // Copy of the loop index for the listener, so each tag selects its own list position.
            final int finalI = i;
            mListTv[i].setOnClickListener(new OnClickListener() {//单击事件
                @Override
                public void onClick(View v) {
                    // Resets the previously selected tag before highlighting this one, so only one
                    // tag looks selected; tapping the selected tag again just reapplies the same
                    // state and reloads its details.
                    if(lastLen1 != -1)
                        mListTv[lastLen1].setBackgroundResource(R.drawable.fbl_shape);
                    mListTv[finalI].setBackgroundResource(R.drawable.shape);
                    //记录上一次点击的TextView
                    lastLen1 = finalI;
                   setParam(finalI);
                }
            });
        }
		number.setText("1");
		number.setText(count + "");

		iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// The buy button and both quantity icons go to the caller's listener, which tells them
		// apart by view; the popup only stores and shows the count through setNumber and getNum.
		btn.setOnClickListener(itemsOnClick);
		jian.setOnClickListener(itemsOnClick);
		add.setOnClickListener(itemsOnClick);
		setOutsideTouchable(true);

		// On finger-up above the top of R.id.olsmp the popup closes; returning true consumes every
		// touch on the root so none fall through.
		view.setOnTouchListener(new OnTouchListener() {


			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = view.findViewById(R.id.olsmp).getTop();
				int y1 = (int) event.getY();
				if(event.getAction() == MotionEvent.ACTION_UP){
				if (y1 < height) {
					dismiss();
				}
				}
				return true;
			}
		});
		setContentView(view);

		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		setFocusable(true);

		// Partly transparent black backdrop; together with outside-touchable and focusable,
		// PopupWindow uses it to dismiss on touches outside the content.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);

		setAnimationStyle(R.style.take_photo_anim);
	}

	@SuppressLint("SetTextI18n")
    public void setNumber(String num){
        // Both strings must parse as integers or NumberFormatException is thrown. Example: with
        // stock "5", num "6" shows "5" and a toast, while num "5" is shown as is, since a count
        // equal to the stock is allowed.
        int amount = Integer.parseInt(num);
        int stock = Integer.parseInt(stack);
        if(amount>stock){
            number.setText(stack);
            ToastUtil.show_long(MyApplication.getContext(), "不能再加了，数量超过库存了");
        }else{
            number.setText(num);}
    }
    public String getNum(){
      // Returns the shown count, trimmed, as text; callers parse it.
      return number.getText().toString().trim();
    }

    /**
     * 根据文字动态创建TextView
     * @param text
     * @return
     */
    private TextView createTextView(String text){
        // 8dp converted to pixels for this screen, used as both margin and padding of each tag.
        int p = DensityUtils.dp2px(mContext, 8);
        TextView tv= new TextView(mContext);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(p, p, p, p);//4个参数按顺序分别是左上右下
        tv.setLayoutParams(layoutParams);
        tv.setPadding(p, p, p, p);//4个参数按顺序分别是左上右下
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setBackgroundResource(R.drawable.fbl_shape);
        return tv;
    }
    /**
     * Shows the details of the spec at position and makes its stock the new cap. The old quantity
     * is kept even if it is now above the cap.
     */
    private void setParam(final int position) {
        mListTv[position].setBackgroundResource(R.drawable.shape);
        GoodsParamListBean goodsParamListBean = list.get(position);
        String price = goodsParamListBean.getPrice();
        jb.setText("价格:￥"+price);
        msj.setText("积分:"+goodsParamListBean.getScore());
        stack = goodsParamListBean.getStack();
        jf.setText("库存:"+stack);
        // Pic holds picture names separated by ';' and only the first is shown; an empty string
        // still yields one, empty, element.
        final String[] split = goodsParamListBean.getPic().split(";");
        final Activity activity = ((Activity) mContext);
        // The thread only posts the Glide load back to the UI thread, so the image request is made
        // on the main thread after the current work, where Glide.into must run.
        Thread t = new Thread(){
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activity)
                        .load(new QiNiuImage("http://img.shopimages.example/rxshop"+split[0]))
                        .placeholder(R.drawable.run)
                        .into(ivPic);
                    }
                });
            }
        };
        t.start();
        // Replaced on each spec change, so a tap on the picture opens TransparentActivity with the
        // current spec's first picture name in the "imageview" extra.
        ivPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TransparentActivity.class);
                intent.putExtra("imageview",split[0]);
                mContext.startActivity(intent);
            }
        });
    }

    public String getGoodsParam() {
       // Id of the spec last chosen with the tags, or of the first spec if none was tapped; an
       // empty list throws IndexOutOfBoundsException.
       return list.get(lastLen1).getId();
    }
}
