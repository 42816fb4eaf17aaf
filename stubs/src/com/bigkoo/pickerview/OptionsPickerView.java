// Stand-in for Android-PickerView (com.bigkoo.pickerview.OptionsPickerView): a bottom dialog with
// the app's custom layout and up to three linked wheels (the second and third lists depend on the
// choice before). An item shows its getPickerViewText() when it has that method, else toString().
// returnData() reports the current indexes to the select listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int contentTextSize;
        private int option1;
        private int option2;
        private int option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        /** Accepted for the callers; the NumberPicker wheels keep their own row spacing. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setContentTextSize(int textSizeContent) {
            this.contentTextSize = textSizeContent;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final PickerDialog picker;
    private final int[] selected;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder builder) {
        listener = builder.listener;
        selected = new int[]{builder.option1, builder.option2, builder.option3};
        picker = new PickerDialog(builder.context, builder.layoutRes, builder.customListener, 3,
                builder.contentTextSize);
        picker.wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
                fillSecond(0);
                fillThird(0);
            }
        });
        picker.wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
                fillThird(0);
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        PickerDialog.fill(picker.wheels[0], texts(options1Items), selected[0]);
        picker.wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        picker.wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillSecond(selected[1]);
        fillThird(selected[2]);
    }

    private void fillSecond(int index) {
        int i1 = picker.wheels[0].getValue();
        List<T> items = options2Items != null && i1 < options2Items.size() ? options2Items.get(i1) : null;
        PickerDialog.fill(picker.wheels[1], texts(items), index);
    }

    private void fillThird(int index) {
        int i1 = picker.wheels[0].getValue();
        int i2 = picker.wheels[1].getValue();
        List<T> items = null;
        if (options3Items != null && i1 < options3Items.size() && options3Items.get(i1) != null
                && i2 < options3Items.get(i1).size()) {
            items = options3Items.get(i1).get(i2);
        }
        PickerDialog.fill(picker.wheels[2], texts(items), index);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            String text = String.valueOf(item);
            if (item != null) {
                try {
                    // Any item with a public no-argument getPickerViewText() shows its result,
                    // found by reflection; the real library uses that method only for items
                    // implementing its IPickerViewData interface.
                    Method m = item.getClass().getMethod("getPickerViewText");
                    text = String.valueOf(m.invoke(item));
                } catch (Exception ignored) {
                    // no getPickerViewText(): toString() is shown
                }
            }
            texts[i] = text;
        }
        return texts;
    }

    public void show() {
        picker.show();
    }

    public void dismiss() {
        picker.dismiss();
    }

    /** Calls the select listener with the wheels' current indexes. */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(picker.wheels[0].getValue(), picker.wheels[1].getValue(),
                    picker.wheels[2].getValue(), picker.root);
        }
    }
}
