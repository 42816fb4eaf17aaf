/*
 * Shows a dialog with a single-choice list of the given strings and cancel and confirm buttons,
 * each forwarding to an OnDialogListener. The content is built in onCreate: the layout is inflated
 * and bound, the adapter fills the rows with SingleView items, and the window width is set to a
 * share of the display. The confirm callback receives the ListView itself so the caller can read
 * the checked position.
 */
package com.rx.rxhm.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;

public class ListDialog extends Dialog {

    private String[] arrays;
    private Context context;
    @BindView(R.id.recycle_dialog)
    ListView listView;
    @BindView(R.id.tv_dialog_cancel)
    TextView cancel;
    @BindView(R.id.tv_dialog_sure)
    TextView sure;
    /**
     * Must be set through setDialogListener before either button is tapped, because both handlers
     * call it directly.
     */
    OnDialogListener listener;

    public ListDialog(@NonNull Context context, String[] arrays) {
        super(context,R.style.MyDialogStyle);
        this.context = context;
        this.arrays = arrays;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        setContentView(view);
        // Binding must come before initListData and the click handlers, which use the bound
        // fields.
        ButterKnife.bind(this, view);   //绑定当前页面

        initListData();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.sure(listView);
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Width is 80 percent of the display width, truncated: 1080 pixels gives 864.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    private void initListData() {
        // In single-choice mode the ListView tracks one checked row. Because each row is a
        // Checkable SingleView, the list sets the row's checkbox itself.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ListAdapter adapter = new ArrayAdapter<String>(context, R.layout.dialog_list_item, arrays) {

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                SingleView singleView;
                // Recycled rows can be cast to SingleView because getView returns a SingleView for
                // every row.
                if (convertView == null) {
                    singleView = new SingleView(context);

                } else {
                    singleView = (SingleView) convertView;
                }
                singleView.setText(arrays[position]);
                return singleView;
            }
        };

        listView.setAdapter(adapter);

    }

    public void setDialogListener(OnDialogListener dialogListener) {
        listener = dialogListener;
    }

    class SingleView extends RelativeLayout implements Checkable {

        @BindView(R.id.cb_dialog_choose)
        Checkable checkable;
        @BindView(R.id.tv_dialog_item)
        TextView textView;

        public SingleView(Context context) {
            super(context);
            // Inflates the item layout into this RelativeLayout, so the row's children sit inside
            // it.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_item, this);
            ButterKnife.bind(this, view);
        }

        public void setText(String text) {
            textView.setText(text);
        }


        /**
         * These Checkable methods forward to the inner control, so the ListView's checked state
         * shows up as a ticked box.
         */
        @Override
        public void setChecked(boolean checked) {
            checkable.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return checkable.isChecked();
        }

        @Override
        public void toggle() {
            checkable.toggle();
        }
    }


    public interface OnDialogListener {
        void cancel();

        /**
         * Receives the list so the caller can read which item is checked.
         */
        void sure(ListView listView);
    }

}
