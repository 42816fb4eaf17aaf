/*
 * Lets the user pick how many umbrellas to allocate, up to a limit passed in the launching Intent,
 * then shows a QR code that encodes the amount. initView reads the "count", "aqr" and "id" extras,
 * builds the hint and watches the amount field. onClick checks the amount and opens a dialog, and
 * the dialog renders the code on a background AsyncTask. Pressing the dialog button returns the
 * "id" extra to the caller with result code 11021 and finishes the activity.
 */
package com.rx.umbrella.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.TitleBarView;

public class ReturnUmbrellaActivity extends BastActivity {
    @BindView(R.id.tv_title_ua)
    TitleBarView title;
    @BindView(R.id.et_um_amount)
    EditText amountEt;
    @BindView(R.id.tv_um_return_commit)
    TextView commitTv;
    @BindView(R.id.tv_um_hint)
    TextView hintTv;
    /**
     * Passed back unchanged in the result Intent when the dialog button is pressed.
     */
    String id;
    /**
     * Upper bound parsed from the "count" extra; both the live field check and onClick compare
     * against it.
     */
    int maxCount;
    private String count;
    /**
     * Value of the "aqr" extra, placed in the QR text between ")" separators.
     */
    private String qrPrefix;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_umbrella_allocation);
        ButterKnife.bind(this);
        title.setTitleText("分配雨伞");
        count = getIntent().getStringExtra("count");
        qrPrefix = getIntent().getStringExtra("aqr");
        id = getIntent().getStringExtra("id");
        // Parsing needs the extra to be a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException.
        maxCount = Integer.valueOf(count);
        String prefix = "当前最多只能配" + count + "把，";
        String suffix = "可以输入雨伞数量";
        StringBuilder hint = new StringBuilder(prefix + suffix);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(hint);
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlack));
        // The span starts right after the prefix, so only the suffix is recolored and the prefix
        // keeps the TextView's own color.
        stringBuilder.setSpan(colorSpan, prefix.length(), hint.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintTv.setText(stringBuilder);
        // Pre-fills the field with the maximum and puts the cursor at its end, so the default
        // amount is the full limit.
        amountEt.setText(count);
        if (!TextUtils.isEmpty(count)) {
            amountEt.setSelection(count.length());
        }
        amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int after) {
                // This local shadows the field count; only the current field text is parsed here.
                String count = sequence.toString();
                if (!TextUtils.isEmpty(count)) {
                    int amount;
                    try {
                        amount = Integer.valueOf(count);
                    } catch (NumberFormatException e) {
                        amountEt.setError("配伞数量超限");
                        return;
                    }
                    // Only marks an error on the field and neither clamps nor blocks input, so
                    // onClick repeats the limit check; e.g. with maxCount 5, typing "7" shows the
                    // error.
                    if (amount > maxCount) {
                        amountEt.setError("配伞数量超限");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.tv_um_return_commit)
    public void onClick() {
        String num = amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastUtil.show_short(MyApplication.getContext(), "请输入配伞数量");
        } else {
            // Order matters: empty text is rejected before any parse, then zero, then over the
            // limit; with maxCount 5, "0" and "6" each show a toast and "3" opens the dialog.
            if (Integer.valueOf(num) == 0) {
                ToastUtil.show_short(MyApplication.getContext(), "配伞数量不能低于0");
            } else if (Integer.valueOf(num) > maxCount) {
                ToastUtil.show_short(MyApplication.getContext(), "配伞数量超限");
            } else {
                // The QR text is ")" + qrPrefix + ")" + num, so prefix "A" and amount 3 give
                // ")A)3".
                showDialog(")" + qrPrefix + ")" + num, id);
            }
        }

    }

    /**
     * The id parameter is captured by the button listener and returned in the result Intent.
     */
    private void showDialog(String text, String id) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialo_code, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        ImageView iv = (ImageView) view.findViewById(R.id.code);
        TextView code_text = (TextView) view.findViewById(R.id.code_text);
        code_text.setText("扫码上面的二维码,还共享雨伞");
        Button btn = (Button) view.findViewById(R.id.code_btn);
        //显示二维码
        createChineseQRCode(text, iv);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("id", id);
                // The caller receives result code 11021 with the "id" extra; the dialog is
                // dismissed before the activity finishes.
                setResult(11021, intent);
                finish();
            }
        });
        // The dialog appears before the bitmap exists, so the ImageView stays empty until
        // onPostExecute runs.
        alertDialog.show();
    }

    /**
     * 生成中文二维码
     */
    private void createChineseQRCode(final String ewm, final ImageView iv) {
        // Encoding runs off the main thread and the image is set back on the main thread in
        // onPostExecute.
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                // The target size is 150 dp converted to pixels for this device's density.
                return QRCodeEncoder.syncEncodeQRCode(ewm, BGAQRCodeUtil.dp2px(ReturnUmbrellaActivity.this, 150));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding produced nothing; a toast is shown in place of an
                // image.
                if (bitmap != null) {
                    iv.setImageBitmap(bitmap);
                } else {
                    ToastUtil.show_short(ReturnUmbrellaActivity.this, "生成中文二维码失败");
                }
            }
        }.execute();
    }
}
