/*
 * Shows a user's orders as a paged list for one order state and one category, both taken from the
 * fragment arguments. initData, the pull-to-refresh callback and the load-more callback each use
 * type and classify to pick one of three request families: online, offline-price and
 * offline-score. Each family has an initial, a refresh and a load-more form, and each posts the
 * same JSON param: the stored user token, pageSize, pageNum and a state id. On success,
 * handlerData flattens the orders into objectss, and the Handler passes that list to the adapter
 * with message 1, 2 or 3 and then advances pageNum. Order actions raised by the adapter through
 * onLineOrderInterface post to their own endpoints and, on success, reload a list from page 1.
 */
package com.rx.rxhm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OrderRlAdapterTwo;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseLazyFragment;
import com.rx.rxhm.bean.order.OrderCenterInfo;
import com.rx.rxhm.bean.order.OrderFooterInfo;
import com.rx.rxhm.bean.order.OrderHeaderInfo;
import com.rx.rxhm.interfaces.OnLineOrderInterface;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.L;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MessageDialog;
import com.rx.rxhm.view.MyProgressDialog1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingOrderFragment extends BaseLazyFragment {

	/**
	 * Order-state selector read from the "TYPE" argument. The three dispatch switches map types 0,
	 * 1, 2, 3 and 4 to the state ids "1", "2", "3", "5" and "4", so types 3 and 4 do not follow
	 * the numeric order.
	 */
	private int type;
	/**
	 * Category string read from "CLASSIFY". It must be non-null because every dispatch calls
	 * classify.equals on it, and a value matching none of the compared literals makes the dispatch
	 * send no request.
	 */
	private String classify;
	/**
	 * Page count reported by the server. Only initial and refresh responses set it; load-more
	 * responses leave it as it was.
	 */
	private int maxPage;
	private OrderRlAdapterTwo adapter;
	/**
	 * Static, so this is shared by every instance of the fragment, and noDataSize acts on
	 * whichever views the most recent initView assigned.
	 */
	static RecyclerView orderRl;
	TwinklingRefreshLayout refreshLayout;
	static ImageView noData;
	private MyProgressDialog1 dialog;
	/**
	 * Orders requested per page; with 2, page 3 covers the fifth and sixth orders.
	 */
	private int pageSize=2;
	/**
	 * Next page to request. It is reset to 1 before a full reload and incremented by the Handler
	 * after each successful batch reaches the adapter, so after the first load it already points
	 * at page 2.
	 */
	private int pageNum=1;
	/**
	 * Flat row list handed to the adapter, with three entries per order in header, center, footer
	 * order. handlerData clears and refills it for each response, so it only ever holds the latest
	 * page.
	 */
	private List<Object> objectss=new ArrayList<>();
	/**
	 * Hides the empty-state image and shows the list. Because it is static, it relies on initView
	 * having run at least once; before that, both static views are still null.
	 */
	public static void noDataSize(){
		noData.setVisibility(View.GONE);
		orderRl.setVisibility(View.VISIBLE);
	}
	/**
	 * The Bundle is expected to carry an int "TYPE" and a non-null String "CLASSIFY", both of
	 * which initView reads.
	 */
	public static ShoppingOrderFragment newInstance(Bundle args) {
		ShoppingOrderFragment fragment = new ShoppingOrderFragment();
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_order;
	}
	@Override
	protected void initView() {
		orderRl = (RecyclerView) findView(R.id.recycle_order);
		noData=(ImageView)findView(R.id.iv_order_no);
		refreshLayout = (TwinklingRefreshLayout)findView(R.id.refresh_order);
		// type and classify are only set here, so initData and the refresh and load-more callbacks
		// depend on initView having run first.
		type = getArguments().getInt("TYPE");
		classify = getArguments().getString("CLASSIFY");
		orderRl.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The adapter lives on the fragment instance, so when the view is rebuilt the same
		// adapter, with the rows it already holds, is reattached instead of a fresh empty one.
		if (adapter == null) {
			adapter=new OrderRlAdapterTwo(getActivity(),type,classify,getActivity(),onLineOrderInterface);
		}
		orderRl.setAdapter(adapter);
		// Pull-down reloads from page 1 and replaces the rows; pull-up appends the next page while
		// the server says one exists.
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				// Page 1 has to be set before the dispatch because every request method reads
				// pageNum when building its param; the Handler then moves it to 2 once the
				// refreshed rows are in the adapter.
				pageNum=1;
				onRefreshData();
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				// Example with maxPage 3: after the first load pageNum is 2, so load-more fetches
				// page 2 and then page 3. The next pull sees 4 > 3, closes the footer and shows
				// the no-more toast without sending a request.
				if (pageNum <= maxPage) {
					onLoadMoreData();
				} else {
					// The load-more animation must be ended here, since no request runs whose
					// onFinish would end it.
					refreshLayout.finishLoadmore();
					ToastUtil.show_short(getActivity(), "没有更多了");

				}
			}
		});
	}

	@Override
	protected void initData() {
		// An initial load always starts from page 1, even if the fragment loaded before.
		pageNum=1;
		// A request goes out only for the classify values listed in each branch. Type 0 handles
		// only "线上订单", and types 1 and 2 have no "线下消费" branch, so those combinations load nothing
		// and show no progress dialog.
		switch (type) {
			case 0:
				if (classify.equals("线上订单")) {
					getOnLineOrder("1");
				}
				break;
			case 1:
				if (classify.equals("线上订单")) {
					getOnLineOrder("2");
				} else if (classify.equals("线下物流")) {
					getOffLinePriceOrder("2");
				}
				break;
			case 2:
				if (classify.equals("线上订单")) {
					getOnLineOrder("3");
				} else if (classify.equals("线下物流")) {
					getOffLinePriceOrder("3");
				}
				break;
			case 3:
				if (classify.equals("线上订单")) {
					getOnLineOrder("5");
				} else if (classify.equals("线下物流")) {
					getOffLinePriceOrder("5");
				} else if (classify.equals("线下消费")) {
					getOffLineScoreOrder("5");
				}
				break;
			case 4:
				if (classify.equals("线上订单")) {
					getOnLineOrder("4");
				}else if (classify.equals("线下物流"))
				{
					getOffLinePriceOrder("4");
				}else if (classify.equals("线下消费")){
					getOffLineScoreOrder("4");
				}
				break;
			default:
				break;
		}


	}

	/**
	 * Same type and classify mapping as initData, but calling the load-more forms, which append
	 * rows and keep maxPage unchanged.
	 */
	private void onLoadMoreData() {
		switch (type) {
			case 0:
				if (classify.equals("线上订单")) {
					getOnLineLoadMore("1");
				}
				break;
			case 1:
				if (classify.equals("线上订单")) {
					getOnLineLoadMore("2");
				} else if (classify.equals("线下物流")) {
					getOffLinePriceLoadMore("2");
				}
				break;
			case 2:
				if (classify.equals("线上订单")) {
					getOnLineLoadMore("3");
				} else if (classify.equals("线下物流")) {
					getOffLinePriceLoadMore("3");
				}
				break;
			case 3:
				if (classify.equals("线上订单")) {
					getOnLineLoadMore("5");
				} else if (classify.equals("线下物流")) {
					getOffLinePriceLoadMore("5");
				} else if (classify.equals("线下消费")) {
					getOffLineScoreLoadMore("5");
				}
				break;
			case 4:
				if (classify.equals("线上订单")) {
					getOnLineLoadMore("4");
				}else if (classify.equals("线下物流"))
				{
					getOffLinePriceLoadMore("4");
				}else if (classify.equals("线下消费")){
					getOffLineScoreLoadMore("4");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Same mapping again for the refresh forms, which replace the rows and end the pull-to-refresh
	 * animation rather than dismissing the progress dialog.
	 */
	private void onRefreshData() {
		switch (type) {
			case 0:
				if (classify.equals("线上订单")) {
					getOnLineRefresh("1");
				}
				break;
			case 1:
				if (classify.equals("线上订单")) {
					getOnLineRefresh("2");
				} else if (classify.equals("线下物流")) {
					getOffLinePriceRefresh("2");
				}
				break;
			case 2:
				if (classify.equals("线上订单")) {
					getOnLineRefresh("3");
				} else if (classify.equals("线下物流")) {
					getOffLinePriceRefresh("3");
				}
				break;
			case 3:
				if (classify.equals("线上订单")) {
					getOnLineRefresh("5");
				} else if (classify.equals("线下物流")) {
					getOffLinePriceRefresh("5");
				} else if (classify.equals("线下消费")) {
					getOffLineScoreRefresh("5");
				}
				break;
			case 4:

				if (classify.equals("线上订单")) {
					getOnLineRefresh("4");
				}else if (classify.equals("线下物流"))
				{
					getOffLinePriceRefresh("4");
				}else if (classify.equals("线下消费")){
					getOffLineScoreRefresh("4");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Initial online load. It shows the shared progress dialog and posts the page request; on
	 * result 1 it records maxPage, rebuilds objectss and sends message 1, so the adapter replaces
	 * its rows through updateObjects.
	 */
	private void getOnLineOrder(String state) {
		// The progress dialog is created lazily once and then reused by every initial-load method.
		if (dialog == null) {
			dialog = new MyProgressDialog1(getActivity(), "正在加载");
		}
		dialog.show();
		JSONObject param = new JSONObject();
		try {
			// The token is stored as a JSON string and nested here as an object. If it fails to
			// parse, the exception is only printed and the puts after it are skipped, so the
			// request still goes out without pageSize, pageNum and id.
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
			param.put("pageSize", pageSize);
			param.put("pageNum", pageNum);
			param.put("id", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Tagging with the fragment lets onDestroy cancel this request through cancelTag.
		OkGo.<String>post(WDUrl.GET_ORDER_ONLINE).tag(this)
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject object;
						try {
							// A body that is not JSON, or that lacks result, obj or maxPage, lands
							// in the catch, with no adapter update and no toast.
							object = new JSONObject(response.body().toString());
							if (object.getInt("result") == 1) {

								JSONArray jsonArray=object.getJSONArray("obj");
								// maxPage is taken before the rows are built, so the load-more
								// check in initView already sees the new bound when the list
								// updates.
								maxPage=object.getInt("maxPage");
								handlerData(jsonArray);
								// handler is null after onDestroy, so a late response still
								// rebuilds objectss but never reaches the adapter.
								if (handler != null) {
									handler.sendEmptyMessage(1);
								}
							}else{
								ToastUtil.show_short(getActivity(), object.getString("message")+"");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						// Timeouts are told apart only by the exception text containing "connect
						// timed out"; every other failure gets the generic network-error toast.
						if (response.getException().toString().contains("connect timed out")) {
							ToastUtil.show_short(getActivity(), "服务器连接超时！");
						} else {
							ToastUtil.show_short(getActivity(), "网络请求错误！");
						}
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (dialog != null) {
							dialog.dismiss();
						}
					}

				});
	}


	/**
	 * Refresh form of the online request. It sends message 2 so refreshObj replaces the rows, and
	 * it ends the pull-to-refresh animation instead of touching the progress dialog. The
	 * order-action methods below also call it, each with a fixed state id.
	 */
	public void getOnLineRefresh(String state) {
		JSONObject param = new JSONObject();
		try {
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
			param.put("pageSize", pageSize);
			param.put("pageNum", pageNum);
			param.put("id", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.GET_ORDER_ONLINE).tag(this)
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject object;
						try {
							object = new JSONObject(response.body().toString());
							if (object.getInt("result") == 1) {
								maxPage=object.getInt("maxPage");
								JSONArray jsonArray=object.getJSONArray("obj");
								handlerData(jsonArray);
								if (handler != null) {
									handler.sendEmptyMessage(2);
								}
							}else{
								ToastUtil.show_short(getActivity(), object.getString("message")+"");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						if (response.getException().toString().contains("connect timed out")) {
							ToastUtil.show_short(getActivity(), "服务器连接超时！");
						} else {
							ToastUtil.show_short(getActivity(), "网络请求错误！");
						}
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (refreshLayout != null) {
							refreshLayout.finishRefreshing();
						}
					}

				});
	}
	/**
	 * Load-more form of the online request. It asks for the current pageNum, sends message 3 so
	 * loadMoreObj appends the rows, and does not touch maxPage.
	 */
	private void getOnLineLoadMore(String state) {
		JSONObject param = new JSONObject();
		try {
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
			param.put("pageSize", pageSize);
			param.put("pageNum", pageNum);
			param.put("id", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.GET_ORDER_ONLINE).tag(this)
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject object;
						try {
							object = new JSONObject(response.body().toString());
							if (object.getInt("result") == 1) {

								JSONArray jsonArray=object.getJSONArray("obj");
								handlerData(jsonArray);
								if (handler != null) {
									handler.sendEmptyMessage(3);
								}
							}else{
								ToastUtil.show_short(getActivity(), object.getString("message")+"");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);

						if (response.getException().toString().contains("connect timed out")) {
							ToastUtil.show_short(getActivity(), "服务器连接超时！");
						} else {
							ToastUtil.show_short(getActivity(), "网络请求错误！");
						}
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (refreshLayout != null) {
							refreshLayout.finishLoadmore();
						}
					}

				});
	}
	/**
	 * Initial load for the offline-price category. It shows the shared progress dialog, builds the
	 * same param as the other requests and logs its values.
	 */
	private void getOffLinePriceOrder(String state) {
		if (dialog == null) {
			dialog = new MyProgressDialog1(getActivity(), "正在加载");
		}
		dialog.show();
		JSONObject param = new JSONObject();
		try {
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
			param.put("pageSize", pageSize);
			param.put("pageNum", pageNum);
			param.put("id", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
			L.d("param", "pageSize=" + pageSize + ", pageNum=" + pageNum + ", id=" + state);
	}
	/**
	 * Refresh for offline-price orders against GET_ORDER_OFFLINE_PRICE. Its onError shows no
	 * toast, so a network failure only ends the refresh animation.
	 */
	private void getOffLinePriceRefresh(String state) {
		JSONObject param = new JSONObject();
		try {
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
			param.put("pageSize", pageSize);
			param.put("pageNum", pageNum);
			param.put("id", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
			OkGo.<String>post(WDUrl.GET_ORDER_OFFLINE_PRICE).tag(this)
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject object;
						try {
							object = new JSONObject(response.body());
							if (object.getInt("result") == 1) {

								// maxPage is refreshed from this category's response, which
								// replaces any bound an earlier request set.
								maxPage=object.getInt("maxPage");
								JSONArray jsonArray=object.getJSONArray("obj");
								handlerData(jsonArray);
								if (handler != null) {
									handler.sendEmptyMessage(2);
								}
							}else{
								ToastUtil.show_short(getActivity(), object.getString("message")+"");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (refreshLayout != null) {
							refreshLayout.finishRefreshing();
						}
					}

				});
	}
	/**
	 * Load-more for offline-price orders. Message 3 appends the rows, maxPage is left unchanged,
	 * and finishLoadmore runs after both success and failure.
	 */
	private void getOffLinePriceLoadMore(String state) {
		JSONObject param = new JSONObject();
		try {
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
			param.put("pageSize", pageSize);
			param.put("pageNum", pageNum);
			param.put("id", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.GET_ORDER_OFFLINE_PRICE).tag(this)
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject object;
						try {
							object = new JSONObject(response.body());
							if (object.getInt("result") == 1) {

								JSONArray jsonArray=object.getJSONArray("obj");
								handlerData(jsonArray);
								if (handler != null) {
									handler.sendEmptyMessage(3);
								}
							}else{
								ToastUtil.show_short(getActivity(), object.getString("message")+"");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (refreshLayout != null) {
							refreshLayout.finishLoadmore();
						}
					}

				});
	}
	/**
	 * Initial load for the offline-score category against GET_ORDER_OFFLINE_SCORE. On result 1 it
	 * sets maxPage and sends message 1; it dismisses the progress dialog in onFinish, and errors
	 * show no toast.
	 */
	private void getOffLineScoreOrder(String state) {
		if (dialog == null) {
			dialog = new MyProgressDialog1(getActivity(), "正在加载");
		}
		dialog.show();
		JSONObject param = new JSONObject();
		try {
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
			param.put("pageSize", pageSize);
			param.put("pageNum", pageNum);
			param.put("id", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.GET_ORDER_OFFLINE_SCORE).tag(this)
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject object;
						try {
							object = new JSONObject(response.body());
							if (object.getInt("result") == 1) {
								maxPage=object.getInt("maxPage");
								JSONArray jsonArray=object.getJSONArray("obj");
								handlerData(jsonArray);
								if (handler != null) {
									handler.sendEmptyMessage(1);
								}
							}else{
								ToastUtil.show_short(getActivity(), object.getString("message")+"");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (dialog != null) {
							dialog.dismiss();
						}
					}

				});
	}
	/**
	 * Refresh for offline-score orders; message 2 replaces the rows. It also reloads the list
	 * after an offline-score order is deleted.
	 */
	private void getOffLineScoreRefresh(String state) {
		JSONObject param = new JSONObject();
		try {
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
			param.put("pageSize", pageSize);
			param.put("pageNum", pageNum);
			param.put("id", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.GET_ORDER_OFFLINE_SCORE).tag(this)
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject object;
						try {
							object = new JSONObject(response.body());
							if (object.getInt("result") == 1) {
								maxPage=object.getInt("maxPage");
								JSONArray jsonArray=object.getJSONArray("obj");
								handlerData(jsonArray);
								if (handler != null) {
									handler.sendEmptyMessage(2);
								}
							}else{
								ToastUtil.show_short(getActivity(), object.getString("message")+"");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (refreshLayout != null) {
							refreshLayout.finishRefreshing();
						}
					}

				});
	}
	/**
	 * Load-more for offline-score orders; message 3 appends the rows and the footer animation ends
	 * in onFinish.
	 */
	private void getOffLineScoreLoadMore(String state) {
		JSONObject param = new JSONObject();
		try {
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
			param.put("pageSize", pageSize);
			param.put("pageNum", pageNum);
			param.put("id", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.GET_ORDER_OFFLINE_SCORE).tag(this)
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject object;
						try {
							object = new JSONObject(response.body());
							if (object.getInt("result") == 1) {

								JSONArray jsonArray=object.getJSONArray("obj");
								handlerData(jsonArray);
								if (handler != null) {
									handler.sendEmptyMessage(3);
								}
							}else{
								ToastUtil.show_short(getActivity(), object.getString("message")+"");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (refreshLayout != null) {
							refreshLayout.finishLoadmore();
						}
					}

				});
	}
	/**
	 * Builds one header, one center and one footer entry from each order object. Every getString
	 * runs before the three adds, so an order missing any key adds nothing and the loop moves on;
	 * objectss never holds part of an order. An empty array leaves objectss empty, and the Handler
	 * still passes that empty list on.
	 */
	private void handlerData(JSONArray jsonArray) {
		// Clearing first means objectss holds only this response; whether the adapter replaces or
		// appends is decided by the Handler message, not here.
		objectss.clear();
		JSONObject j;
		for (int i=0;i<jsonArray.length();i++){
			try {
				j=jsonArray.getJSONObject(i);
				OrderHeaderInfo headerInfo=new OrderHeaderInfo();
				OrderCenterInfo centerInfo=new OrderCenterInfo();
				OrderFooterInfo footInfo=new OrderFooterInfo();
				headerInfo.setStoreId(j.getString("storeId"));
				headerInfo.setShopName(j.getString("storeName"));
				// orderStatic and storeId go into both the header and the footer, and goodsId into
				// both the center and the footer, so each row carries the ids it needs by itself.
				headerInfo.setStatus(j.getString("orderStatic"));
				centerInfo.setBeforePrice(j.getString("marketPrice"));
				centerInfo.setRealPrice(j.getString("price"));
				centerInfo.setGoodId(j.getString("goodsId"));
				centerInfo.setPdtName(j.getString("goodsName"));  //商品名称
				// Example: format "L" and color "red" give the spec "L/red".
				centerInfo.setPdtSpec(j.getString("format")+"/"+j.getString("color"));  //规格+颜色
				centerInfo.setCount(j.getString("number")); //商品数量
				centerInfo.setPdtPic(j.getString("pic"));//图片
				//总积分
				footInfo.setScore(j.getString("score"));
				//总额
				footInfo.setTotalPrice(j.getString("money"));
				//总数
				footInfo.setTotalCount(j.getString("number"));
				//订单号
				footInfo.setOrderId(j.getString("orderNumber"));
				//商品ID
				footInfo.setGoodId(j.getString("goodsId"));
				//商家ID
				footInfo.setStoreId(j.getString("storeId"));
				//订单状态
				footInfo.setOrderStatic(j.getString("orderStatic"));
				//下单时间
				footInfo.setOrderTime(j.getString("createTime"));

				objectss.add(headerInfo);
				objectss.add(centerInfo);
				objectss.add(footInfo);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	private void setEmptyView() {
		final View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_empty_view, null);
		ImageView imgEmpty= (ImageView) emptyView.findViewById(R.id.iv_empty);
		imgEmpty.setImageResource(R.drawable.xyjf);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	//Handler
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes come from the request callbacks: 1 for an initial load
			// (updateObjects), 2 for a refresh (refreshObj), 3 for load-more (loadMoreObj).
			// pageNum advances only after the adapter has the page, so a failed request leaves it
			// on the same page for the next try.
			switch (msg.what) {
				case 1:
					adapter.updateObjects(objectss);
					pageNum++;
					break;
				case 2:
					adapter.refreshObj(objectss);
					pageNum++;
					break;
				case 3:
					adapter.loadMoreObj(objectss);
					pageNum++;
					break;
				default:
					break;
			}
		}
	};

	//自定义适配器接口对象实例
	OnLineOrderInterface onLineOrderInterface = new OnLineOrderInterface() {
		// This instance is handed to the adapter in initView; each method forwards an order action
		// from a row to the matching request method of this fragment.
		@Override
		public void cancelDfkOrder(String orderId) {
			cancelDfkOrder1(orderId);
		}

		@Override
		public void lybPay(String orderId,String pwd) {
			lybPay1(orderId,pwd);
		}

		@Override
		public void remindOnLineOrder(String orderId) {
			remindOnLineSendGoods(orderId);
		}

		@Override
		public void confirmGoodsOnLine(String order) {
			receivingGoodsOnLine(order);
		}

		@Override
		public void deleteOrderOnLine(String order) {
			delOrderOnLine(order);
		}

		@Override
		public void remindOffLineOrder(String orderId) {
			remindOffLineSendGoods(orderId);
		}

		@Override
		public void confirmGoodsOffLine(String order) {
			receivingGoodsOffLine(order);
		}

		@Override
		public void deleteOrderOffLinePrice(String order) {
			delOrderOffLinePrice(order);
		}

		@Override
		public void deleteOrderOffLineScore(String order) {
			delOrderOffLineScore(order);
		}
	};

	@Override
	public void onResume() {super.onResume();}

	/**
	 * Cancels an online order. On result 1 it shows a dialog with the server's message, and only
	 * the positive button reloads state "1" from page 1. Other results show the message as a
	 * toast; network errors show nothing.
	 */
	public void cancelDfkOrder1(String orderId){
		JSONObject param = new JSONObject();
		try {
			param.put("id", orderId);//订单ID
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.CANCEL_ORDER_ONLINE_DFK).tag(this)//线上--待付款--取消
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("result") == 1) {
								// A local MessageDialog that shadows the progress-dialog field;
								// dismissing one does not affect the other.
								MessageDialog dialog = new MessageDialog(getActivity());
								dialog.setMsg(jsonObject.getString("message"));
								dialog.setOnPositiveClick(new MessageDialog.OnPositiveClickListener() {
									@Override
									public void positiveClick() {
										// pageNum has to be reset first because the refresh sends
										// the current value, and the Handler increments it again
										// once the rows arrive.
										pageNum=1;
										getOnLineRefresh("1");
									}
								});
								dialog.show();
							} else {
								ToastUtil.show_short(getActivity(), jsonObject.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}

					@Override
					public void onFinish() {super.onFinish();}

				});
	}
	/**
	 * Pays an online order with key holding the order id and action holding the payment password.
	 * On success, the confirmation dialog's positive button reloads state "1" from page 1.
	 */
	public void lybPay1(String key,String action){
		JSONObject param = new JSONObject();
		try {
			param.put("action", action);//支付密码
			param.put("key", key);//订单号
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.PAY_ORDER_ONLINE_LYB).tag(this)//线上--待付款--立即支付
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject j;
						try {
							j = new JSONObject(response.body());
							if (j.getInt("result") == 1) {
								MessageDialog dialog = new MessageDialog(getActivity());
								dialog.setMsg("支付成功");
								dialog.setResId(R.drawable.gou,true);
								dialog.setOnPositiveClick(new MessageDialog.OnPositiveClickListener() {
									@Override
									public void positiveClick() {
										pageNum=1;
										getOnLineRefresh("1");
									}
								});
								dialog.show();
							} else {
								ToastUtil.show_short(getActivity(), j.getString("message")+"");

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}

					@Override
					public void onFinish() {super.onFinish(); }

				});
	}

	/**
	 * Sends a shipping reminder for an online order. Success shows a dialog whose positive button
	 * adds no action, so the list is not reloaded.
	 */
	private void remindOnLineSendGoods(String key) {
		//线上---已付款--提醒发货
		JSONObject param = new JSONObject();
		try {
			param.put("key", key);
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.REMIND_ONLINE_SEND_GOOD).tag(this)
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("result") == 1) {
								MessageDialog dialog = new MessageDialog(getActivity());
								dialog.setMsg("提醒成功！请耐心等待");
								dialog.setOnPositiveClick(new MessageDialog.OnPositiveClickListener() {
									@Override
									public void positiveClick() {
									}
								});
								dialog.show();
							} else {
								ToastUtil.show_short(getActivity(), jsonObject.getString("message"));

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

				});
	}

	/**
	 * Sends the same reminder for an offline order to REMIND_OFFLINE_SEND_GOOD, with the same
	 * dialog and toast handling.
	 */
	private void remindOffLineSendGoods(String key) {
		JSONObject param = new JSONObject();
		try {
			param.put("key", key);
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.REMIND_OFFLINE_SEND_GOOD).tag(this)//线下--已付款--提醒发货
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("result") == 1) {
								MessageDialog dialog = new MessageDialog(getActivity());
								dialog.setMsg("提醒成功！请耐心等待");
								dialog.setOnPositiveClick(new MessageDialog.OnPositiveClickListener() {
									@Override
									public void positiveClick() {
									}
								});
								dialog.show();
							} else {
								ToastUtil.show_short(getActivity(), jsonObject.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

				});
	}

	/**
	 * Confirms receipt of an online order. On result 1 it resets pageNum and reloads online state
	 * "3" straight away, with no dialog. The state is fixed here and does not follow this
	 * fragment's type.
	 */
	private void receivingGoodsOnLine(String orderId) {
		JSONObject param = new JSONObject();
		try {
			param.put("id", orderId);
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.CONFIRM_ORDER_ONLINE).tag(this)//确认收到商品--线上
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("result") == 1) {
								pageNum=1;
								getOnLineRefresh("3");
							} else {
								ToastUtil.show_short(getActivity(), jsonObject.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

				});
	}


	/**
	 * Confirms receipt of an offline order, then reloads offline-price state "3" from page 1.
	 */
	private void receivingGoodsOffLine(String orderId) {
		JSONObject param = new JSONObject();
		try {
			param.put("id", orderId);
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.CONFIRM_ORDER_OFFLINE).tag(this)//确认收到商品--线下
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("result") == 1) {
								pageNum=1;
								getOffLinePriceRefresh("3");
							} else {
								ToastUtil.show_short(getActivity(), jsonObject.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

				});
	}

	/**
	 * Deletes an online order and, on result 1, reloads online state "4" from page 1.
	 */
	private void delOrderOnLine(String orderId) {
		JSONObject param = new JSONObject();
		try {
			param.put("id", orderId);
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.DEL_ORDER_ONLINE).tag(this)//订单删除--线上
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("result") == 1) {
								pageNum=1;
								getOnLineRefresh("4");
							} else {
								ToastUtil.show_short(getActivity(), jsonObject.getString("message"));

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

				});
	}


	/**
	 * Deletes an offline-price order and, on result 1, reloads offline-price state "4" from page
	 * 1.
	 */
	private void delOrderOffLinePrice(String orderId) {
		JSONObject param = new JSONObject();
		try {
			param.put("id", orderId);
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.DEL_ORDER_OFFLINE_PRICE).tag(this)//订单删除--线下物流
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("result") == 1) {
								pageNum=1;
								getOffLinePriceRefresh("4");
							} else {
								ToastUtil.show_short(getActivity(), jsonObject.getString("message"));

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

				});
	}

	/**
	 * Deletes an offline-score order and, on result 1, reloads offline-score state "4" from page
	 * 1.
	 */
	private void delOrderOffLineScore(String orderId) {
		JSONObject param = new JSONObject();
		try {
			param.put("id", orderId);
			param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkGo.<String>post(WDUrl.DEL_ORDER_OFFLINE_SCORE).tag(this)//订单删除--线下消费
				.params("param", param.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("result") == 1) {
								pageNum=1;
								getOffLineScoreRefresh("4");
							} else {
								ToastUtil.show_short(getActivity(), jsonObject.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		objectss.clear();
		if (dialog != null) {
			dialog.dismiss();
			dialog =null;
		}
		if (handler!=null){
			handler.removeCallbacksAndMessages(null);
			handler=null;
		}
		OkGo.getInstance().cancelTag(this);
		}
}
