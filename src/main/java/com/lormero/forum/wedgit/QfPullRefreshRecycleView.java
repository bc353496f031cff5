/*
 * Wraps a RecyclerView with a vertical LinearLayoutManager in a SwipeRefreshLayout and drives
 * paging through one listener. A pull calls refresh, which resets to page 1, and scrolling to the
 * last item asks for more. The caller fetches page getmPage and passes the result to updataData,
 * which advances mPage, and must call completeRefrishOrLoadMore to clear the loading flag, or no
 * further load-more fires. showFail shows the full-screen failure for page 1 and a toast
 * otherwise.
 */
package com.lormero.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.R;
import com.lormero.forum.base.module.BaseQfDelegateAdapter;
import com.lormero.forum.entity.infoflowmodule.InfoFlowPaiEntity;
import com.lormero.forum.entity.infoflowmodule.base.ModuleDataEntity;

/**
 * A feed list, paged: pulling down asks for page 1 again, reaching the last entry asks for the
 * next page (getmPage) until a page comes empty.
 */
public class QfPullRefreshRecycleView extends SwipeRefreshLayout {

    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOAD_MORE = 2;

    public interface RefrishAndLoadMoreListener {
        void refrishOrLoadMore(int state);
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager mLayoutManager;
    private BaseQfDelegateAdapter<InfoFlowPaiEntity> adapter;
    private LoadingView loadingView;
    private RefrishAndLoadMoreListener listener;
    private int mPage = 1;
    /**
     * Set while a request is out, so scrolling cannot start another.
     */
    private boolean loading;
    /**
     * Becomes false after an empty page; only refresh or a new listener sets it back.
     */
    private boolean hasMore = true;

    public QfPullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        addView(recyclerView);
        // The platform refresh listener is bound to refresh; the public setOnRefreshListener takes
        // the paging listener instead.
        super.setOnRefreshListener(this::refresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The adapter must be set before scrolling, since it is read without a null check.
                // Load-more fires when the last item is in sight: with 20 items, last visible
                // position 19.
                if (hasMore && !loading && listener != null && adapter.getItemCount() > 0
                        && mLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loading = true;
                    listener.refrishOrLoadMore(STATE_LOAD_MORE);
                }
            }
        });
    }

    private void refresh() {
        mPage = 1;
        hasMore = true;
        // Set here too, so scrolling cannot start load-more while page 1 is being fetched.
        loading = true;
        if (listener != null) {
            listener.refrishOrLoadMore(STATE_REFRESH);
        }
    }

    public void setOnRefreshListener(RefrishAndLoadMoreListener listener) {
        this.listener = listener;
        // A new listener starts over from page 1.
        mPage = 1;
        hasMore = true;
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public LinearLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    public void setAdapter(BaseQfDelegateAdapter<InfoFlowPaiEntity> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * The view that shows a failed first page; a tap on it asks for page 1 again.
     */
    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
        loadingView.setOnFailedClickListener(v -> {
            // The spinner shows without background while page 1 is asked for again.
            loadingView.showLoading(false);
            refresh();
        });
    }

    /** The page asked for next. */
    public int getmPage() {
        return mPage;
    }

    public void completeRefrishOrLoadMore() {
        setRefreshing(false);
        loading = false;
    }

    public void updataData(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        ModuleDataEntity.DataEntity data = entity.getData();
        // The flag is true only for page 1, when the list starts over.
        adapter.setData(data == null ? null : data.getFeed(), mPage == 1);
        // Example: page 3 returns 10 items, so mPage becomes 4. An empty or missing feed leaves
        // mPage as it is and stops load-more until a refresh.
        hasMore = data != null && data.getFeed() != null && !data.getFeed().isEmpty();
        if (hasMore) {
            mPage++;
        }
    }

    public void showFail(int ret) {
        // A first-page failure covers the screen with the failed state when a loading view is set;
        // later pages keep the list and only toast.
        if (mPage == 1 && loadingView != null) {
            loadingView.showFailed(true, ret);
        } else {
            Toast.makeText(getContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
