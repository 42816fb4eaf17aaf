/*
 * Shows a list of shipping addresses in a RecyclerView, each row with consignee, phone, full
 * address, a default check box and edit and delete actions. tempPosition holds the index of the
 * entry whose isDefault is "1"; the others use "2". initCheck derives that index from the list,
 * and the check box handler moves it, flips both entries' flags and posts the new default to the
 * server. Delete asks for confirmation, posts the id, removes the entry on success and then,
 * through handler, refreshes the rows and rescans for the default.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.AddressAddActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.AddressInfoBean;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.YNDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressRlAdapter extends RecyclerView.Adapter<com.rx.rxhm.adapter.AddressRlAdapter.MyViewHolder> {
    private Context context;
    private RecyclerView recycleView;
    /**
     * Replaced by the constructor's list, and the adapter works on that same list object, so a
     * deletion here also removes the entry from the caller's list.
     */
    private List<AddressInfoBean.ObjBean> addressList = new ArrayList<>();
    private ArrayList checkList = new ArrayList<>();
    private int tempPosition = -1;//暂存当前默认地址下标
    OnItemClickListener onItemClickListener;

    public AddressRlAdapter(Context context, List<AddressInfoBean.ObjBean> addressList, RecyclerView recycleView) {
        this.context = context;
        this.addressList = addressList;
        this.recycleView = recycleView;
        initCheck();
    }

    /**
     * Scans the whole list. If several entries are flagged "1", the last one wins; if none is,
     * tempPosition keeps its prior value, which is why deleteAddress resets it to -1 first. Every
     * entry needs a non-null isDefault, since equals is called on it.
     */
    private void initCheck() {
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getIsDefault().equals("1")) {
                tempPosition = i;//暂存当前默认地址下标
            }
        }
    }

    @Override
    public com.rx.rxhm.adapter.AddressRlAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_rl, parent, false);
        return new com.rx.rxhm.adapter.AddressRlAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final com.rx.rxhm.adapter.AddressRlAdapter.MyViewHolder holder, final int position) {
        final AddressInfoBean.ObjBean address = addressList.get(position);
        holder.name.setText(address.getConsignee());
        holder.phone.setText(address.getTel());
        holder.address.setText(address.getAddress()+","+address.getAdds());
        // A flag other than "1" or "2" leaves the check box text and state as the recycled holder
        // last showed them.
        if (address.getIsDefault().equals("1")) {
            holder.defaultAds.setText("默认地址");
            holder.defaultAds.setChecked(true);//默认已经选中
        } else if (address.getIsDefault().equals("2")) {
            holder.defaultAds.setText("设为默认");
            holder.defaultAds.setChecked(false);
        }

        // Order matters: the old default row is unchecked and flagged "2" before the new index is
        // recorded, flagged "1" and sent. For example, with the default at 2, a tap on row 5
        // unchecks holder 2, sets entry 2 to "2", sets tempPosition to 5, sets entry 5 to "1" and
        // sends the update for entry 5.
        holder.defaultAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.rx.rxhm.adapter.AddressRlAdapter.MyViewHolder oldHolder = (com.rx.rxhm.adapter.AddressRlAdapter.MyViewHolder) recycleView.findViewHolderForLayoutPosition(tempPosition);
                if (oldHolder != null) {
                    oldHolder.defaultAds.setChecked(false);
                    oldHolder.defaultAds.setText("设为默认");
                }else{
                    // The old default row is not laid out, so it is asked to rebind instead; that
                    // rebind happens later, after its flag has been set to "2" just below, so it
                    // then shows as not default.
                    notifyItemChanged(tempPosition);
                }

                if (tempPosition != -1) {
                    addressList.get(tempPosition).setIsDefault("2");//由默认变成可设置默认
                }

                tempPosition = position;//记录当前选中的位置信息

                addressList.get(tempPosition).setIsDefault("1");
                updateAddress(tempPosition);
                // Forced checked because the tap has already toggled the box. Tapping the current
                // default finds this same holder as the old one and clears it above, so it would
                // otherwise stay unchecked.
                holder.defaultAds.setChecked(true);
                holder.defaultAds.setText("默认地址");
            }
        });

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClickListener starts as null, so setOnItemClickListener must be called
                // before any row is tapped, or this throws NullPointerException.
                onItemClickListener.onItemClick(address);
            }
        });
    }

    /**
     * what 0 follows a successful delete and 1 a successful default update.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.show_short(MyApplication.getContext(), "删除成功！");
                    notifyDataSetChanged();
                    // Runs after the list has shrunk and tempPosition was reset to -1, so the
                    // default index is found again against the new positions.
                    initCheck();
                    break;
                case 1:
                    ToastUtil.show_short(MyApplication.getContext(), "设置成功！");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts the entry at position as the user's default, with the JSON built as text. userToken
     * goes in unquoted, so the stored token must already be JSON text, the same form deleteAddress
     * parses, and isDefault is always sent as 1.
     */
    private void updateAddress(int position) {
        if (position != -1) {
            final AddressInfoBean.ObjBean bean = addressList.get(position);
            OkGo.<String>post(MyUrl.updateAddress)
                    .params("param", "{\n" +
                            "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + ",\n" +
                            "    \"obj\":{\n" +
                            "        \"id\":\"" +bean.getUserAddressiId() + "\",\n" +
                            "        \"consignee\":\"" +bean.getConsignee() + "\",\n" +
                            "        \"tel\":\"" +bean.getTel() + "\",\n" +
                            "        \"address\":\"" +bean.getAddress() + "\",\n" +
                            "        \"adds\":\"" + bean.getAdds() + "\",\n" +
                            "        \"isDefault\":\"" + 1 + "\"\n" +
                            "    }\n" +
                            "}", new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject json = new JSONObject(s);
                                // Only a result of 1 shows the success toast; any other result
                                // shows nothing, and a body that is not JSON only prints a stack
                                // trace.
                                if (json.getInt("result") == 1) {
                                    handler.sendEmptyMessage(1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtil.show_short(context, "网络请求错误！");
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address_name)
        TextView name;
        @BindView(R.id.tv_address_phone)
        TextView phone;
        @BindView(R.id.tv_address_ads)
        TextView address;
        @BindView(R.id.cb_address_default)
        CheckBox defaultAds;
        @BindView(R.id.tv_address_edit)
        TextView edit;
        @BindView(R.id.tv_address_delete)
        TextView delete;
        View view;

        /**
         * The generated binder fills the fields and wires the edit and delete clicks. The holder
         * is an inner class so it can reach context and addressList.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }

        @OnClick(R.id.tv_address_edit)
        public void onEdit() {
            // The entry is looked up by getAdapterPosition at click time, so it follows the row's
            // current index rather than the index it was bound with.
            Intent intent = new Intent(context, AddressAddActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("ATYPE", "editAdd");
            // The bean is passed whole, as a Serializable, to the edit screen. That screen
            // receives a copy, so edits made there do not update this list.
            bundle.putSerializable("ADDRESS",addressList.get(getAdapterPosition()));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        @OnClick(R.id.tv_address_delete)
        public void onDelete() {
            YNDialog dialog = new YNDialog(context);
                dialog.setTitle("确认要删除该地址？");
            dialog.setDialogListener(new YNDialog.OnDialogListener() {
                @Override
                public void onCancelClick(View view) {
                }

                @Override
                public void onSureClick(View view) {
                    // The position is read again when the user confirms, not when the dialog
                    // opened.
                    deleteAddress(addressList.get(getAdapterPosition()).getUserAddressiId(), getAdapterPosition());
                }
            });
            dialog.show();
        }
    }

    private void deleteAddress(String id, final int position) {
        JSONObject param = new JSONObject();
        try {
            // The stored token is parsed as a JSON object. If that fails, the exception is caught
            // before id is added and the request still goes out.
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.deleteAddress)
                .params("param", param.toString(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getInt("result") == 1) {
                                // Removing shifts every later index down by one: with the default
                                // at 4 and entry 1 deleted, index 4 now holds what was entry 5.
                                // That is why tempPosition is reset here and recomputed through
                                // handler.
                                addressList.remove(position);
                                if (tempPosition != -1) {
                                    tempPosition = -1;
                                }
                                handler.sendEmptyMessage(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public interface OnItemClickListener {
        void onItemClick(AddressInfoBean.ObjBean obj);
    }
}
