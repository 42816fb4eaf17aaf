/*
 * Bottom popup offering take photo, choose photo and cancel, built from the pop_take_photo layout.
 * The constructor inflates the layout and lets ButterKnife fill the three TextView fields and
 * attach their clicks. It then sets the layout as full-width, wrap-height, focusable content with
 * a colour background and a slide animation style. Take and choose are forwarded to the
 * OnItemClickListener given through setOnItemClickListener and leave the window open. Cancel, or
 * releasing a touch above the panel, dismisses it.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;

public class ChoosePicWindow extends PopupWindow {

    @BindView(R.id.tv_take_photo)
    TextView takePhoto;
    @BindView(R.id.tv_choose_photo)
    TextView choosePhoto;
    @BindView(R.id.tv_cancel_choose)
    TextView cancel;

    private OnItemClickListener onItemClickListener;


    public ChoosePicWindow(Context context) {
        super(context);
       final  View view = LayoutInflater.from(context).inflate(R.layout.pop_take_photo, null);
        // Fields stay null until this call, and it also wires the @OnClick methods through the
        // generated binder.
        ButterKnife.bind(this, view);

        setOutsideTouchable(true);

        // Dismiss when the touch is released above the content panel
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop and event.getY are both relative to the root view, so with the panel top
                // at 900 a release at y 300 dismisses while one at 1000 does not.
                int height = view.findViewById(R.id.ll_pop_window).getTop();
                int y= (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y<height) {
                        dismiss();
                    }
                }
                // Returning true claims the gesture from ACTION_DOWN onward; without that, the
                // ACTION_UP would never reach this listener.
                return true;
            }
        });



        this.setContentView(view);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.take_photo_anim);



    }

    @OnClick(R.id.tv_cancel_choose)
    public void onCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_take_photo)
    public void onTake() {
        // Without a listener the tap does nothing and the window stays open.
        if (onItemClickListener != null) {
            onItemClickListener.onTake();
        }
    }

    @OnClick(R.id.tv_choose_photo)
    public void onChoose() {
        if (onItemClickListener != null) {
            onItemClickListener.onChoose();
        }

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onTake();

        void onChoose();


    }
}
