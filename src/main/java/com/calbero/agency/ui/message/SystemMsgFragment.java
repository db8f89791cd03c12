/*
 * Shows the system message list in a SwipeRecyclerView and pages through it from the server. The
 * pull-to-refresh and load-more callbacks set isRefresh and then call getMessageList. That method
 * builds the request, and a load-more also sends the time of the last loaded message. The response
 * either replaces the adapter contents or is appended to them. The fields page and isRefresh are
 * shared between the listener and the async callbacks, and initEventAndData must run first because
 * it creates mAdapter, which load-more reads.
 */
package com.calbero.agency.ui.message;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.model.vo.SystemMyMsgVO;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMsgFragment extends SimpleFragment {

    @BindView(R.id.rv_message)
    SwipeRecyclerView rvMessage;

    private SystemMyMsgAdapter mAdapter;

    /**
     * Starts true so that a request made before any callback has run is treated as a refresh.
     */
    private boolean isRefresh = true;

    private int page;

    public static SystemMsgFragment getInstance() {
        SystemMsgFragment fragment = new SystemMsgFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_system_mymsg;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEventAndData() {


        rvMessage.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isRefresh = true;
                getMessageList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                getMessageList();
            }
        });

        // startRefresh is called only after the adapter and listener exist, so any onRefresh it
        // leads to has a list to fill.
        mAdapter = new SystemMyMsgAdapter(getActivity());

        rvMessage.setAdapter(mAdapter);

        rvMessage.startRefresh();
    }


    /**
     * A refresh asks for page 1 with type "new". A load-more asks for the next page with type
     * "old" plus the timestamp of the last item, which anchors the request to the oldest message
     * shown.
     */
    private void getMessageList() {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", isRefresh ? "new" : "old");
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        if (!isRefresh) {
            // Reads the last adapter item, so a load-more relies on at least one item already
            // being loaded.
            String msgTime = ((SystemMyMsgVO) mAdapter.getData().get(mAdapter.getData().size() - 1)).getMsgTime();
            map.put("timeStamp", msgTime);
        }
        // bindUntilEvent(DESTROY) disposes the subscription when the fragment is destroyed, so
        // neither callback runs against released views.
        ApiRequest.getSystemMyMsg(map)
                .compose(this.<List<SystemMyMsgVO>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vos -> {
                    if (isRefresh) {
                        if (vos.size() == 0) {
                            rvMessage.refreshEmpty();
                        }
                        // An empty result still replaces the data, so old messages are cleared
                        // after refreshEmpty.
                        mAdapter.setNewData(vos);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        rvMessage.refreshComplete();
                    } else {
                        // A page shorter than the requested 20 means there is no more data. For
                        // example, 7 items ends load-more, while 20 items leaves it enabled.
                        if (vos.size() < 20) {
                            rvMessage.loadMoreEnd();
                        } else {
                            rvMessage.loadMoreComplete();
                        }
                        mAdapter.addData(vos);
                    }


                }, throwable -> {
                    // Checks the same isRefresh flag as the request, so the failure is reported on
                    // the matching indicator.
                    if (isRefresh) {
                        rvMessage.refreshFail();
                    } else {
                        rvMessage.loadMoreFail();
                    }
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }


}
