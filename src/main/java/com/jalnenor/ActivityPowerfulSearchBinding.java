/*
 * Built by bind over an already inflated root, and the constructor looks up each child view once.
 * setVariable sends the two BR ids to setDelegate and setViewModel, and each setter wires the
 * views as soon as it runs. The view model's LiveData are observed under the lifecycle owner the
 * binding holds when setViewModel is called. Incoming values pass through null checks and the
 * private setText, so repeated or missing values leave the views unchanged.
 */
package com.jalnenor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnenor.supersearch.PowerfulSearchActivityDelegate;
import com.jalnenor.supersearch.PowerfulSearchModel;
import com.lormero.forum.R;
import com.lormero.forum.powerfusearch.entity.InfoFlowTopSearchEntity;
import com.lormero.forum.wedgit.FlowTagLayout;
import com.lormero.forum.wedgit.SearchForumBar;
import com.wangjing.dbhelper.model.SearchHistoryItemEntity;

import java.util.List;

/**
 * The data binding of R.layout.activity_powerful_search. The layout follows the view model: the
 * result page or else the history and top searches, the history's labels and its fold toggle,
 * the top-search header, and the keyword and hint in the search box. The delegate's screen gets
 * the clicks of the toggle, "clear", the header and "browse history".
 */
public class ActivityPowerfulSearchBinding extends ViewDataBinding {

    /** The BR ids of the layout's variables. */
    public static final int BR_DELEGATE = 2;
    public static final int BR_VIEW_MODEL = 6;

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SearchForumBar searchForumBar;
    @NonNull
    public final NestedScrollView scrollview;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final TextView tvDeleteHistory;
    @NonNull
    public final FlowTagLayout ftlHistory;
    @NonNull
    public final TextView tvMoreHistory;
    @NonNull
    public final LinearLayout llTopSearch;
    @NonNull
    public final LinearLayout llTopSearchHeader;
    @NonNull
    public final TextView tvTopSearchText;
    @NonNull
    public final TextView tvTopSearchTitle;
    @NonNull
    public final RecyclerView rlvTopSearch;
    @NonNull
    public final TextView tvBrowseHistory;
    @NonNull
    public final FrameLayout webLayout;

    private PowerfulSearchActivityDelegate delegate;
    private PowerfulSearchModel viewModel;

    private ActivityPowerfulSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        searchForumBar = rootView.findViewById(R.id.search_forum_bar);
        scrollview = rootView.findViewById(R.id.scrollview);
        llHistory = rootView.findViewById(R.id.ll_history);
        tvDeleteHistory = rootView.findViewById(R.id.tv_delete_history);
        ftlHistory = rootView.findViewById(R.id.ftl_history);
        tvMoreHistory = rootView.findViewById(R.id.tv_more_history);
        llTopSearch = rootView.findViewById(R.id.ll_top_search);
        llTopSearchHeader = rootView.findViewById(R.id.ll_top_search_header);
        tvTopSearchText = rootView.findViewById(R.id.tv_top_search_text);
        tvTopSearchTitle = rootView.findViewById(R.id.tv_top_search_title);
        rlvTopSearch = rootView.findViewById(R.id.rlv_top_search);
        tvBrowseHistory = rootView.findViewById(R.id.tv_browse_history);
        webLayout = rootView.findViewById(R.id.web_layout);
    }

    @NonNull
    public static ActivityPowerfulSearchBinding bind(@NonNull View rootView) {
        // The cast accepts only a LinearLayout root; any other root throws ClassCastException.
        return new ActivityPowerfulSearchBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true only for the two known ids, so a caller can tell a set variable from an
        // unknown one. A value of the wrong type for a known id throws ClassCastException.
        if (variableId == BR_DELEGATE) {
            setDelegate((PowerfulSearchActivityDelegate) value);
        } else if (variableId == BR_VIEW_MODEL) {
            setViewModel((PowerfulSearchModel) value);
        } else {
            return false;
        }
        return true;
    }

    public PowerfulSearchActivityDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(PowerfulSearchActivityDelegate delegate) {
        this.delegate = delegate;
        // The listeners close over this delegate and ask it for its activity at click time. A
        // later setDelegate replaces all four listeners.
        tvMoreHistory.setOnClickListener(v -> delegate.getActivity().expandHistory());
        tvDeleteHistory.setOnClickListener(v -> delegate.getActivity().deleteSearchHisory());
        tvBrowseHistory.setOnClickListener(v -> delegate.getActivity().jumpBrowseHistory());
        llTopSearchHeader.setOnClickListener(v -> delegate.getActivity().jumpTopSearch());
    }

    public PowerfulSearchModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(PowerfulSearchModel viewModel) {
        this.viewModel = viewModel;
        // Each call registers a fresh set of observers on the given model.
        observe(viewModel.isShowSearchResult(), show -> {
            // Boolean.TRUE.equals counts a null value as false, which shows the history side and
            // hides the result page.
            webLayout.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
            scrollview.setVisibility(Boolean.TRUE.equals(show) ? View.GONE : View.VISIBLE);
        });
        observe(viewModel.getSearchHistory(), (List<SearchHistoryItemEntity> history) -> {
            // A null or empty history hides the whole history block. The labels are set from the
            // same list either way.
            llHistory.setVisibility(history == null || history.isEmpty() ? View.GONE : View.VISIBLE);
            // Items reach this lambda as plain objects, hence the cast before reading the keyword.
            ftlHistory.setLabels(history, item -> ((SearchHistoryItemEntity) item).getKeyword());
        });
        observe(viewModel.isShowHistoryMore(), more -> tvMoreHistory.setVisibility(Boolean.TRUE.equals(more) ? View.VISIBLE : View.GONE));
        // Only an explicit false picks the "less" text; true or null shows the "more" text.
        observe(viewModel.getShouldShowMoreHistory(), folded -> setText(tvMoreHistory,
                rootView.getContext().getString(Boolean.FALSE.equals(folded) ? R.string.search_history_less : R.string.search_history_more)));
        observe(viewModel.getTopsearchEntity(), (InfoFlowTopSearchEntity header) -> {
            // A null header hides the header and leaves its old texts in place.
            llTopSearchHeader.setVisibility(header == null ? View.GONE : View.VISIBLE);
            if (header != null) {
                tvTopSearchText.setText(header.getText());
                tvTopSearchTitle.setText(header.getTitle());
            }
        });
        // Writing back the keyword the box already shows leaves the box untouched.
        observe(viewModel.getNowSearchKeyWord(), keyword -> setText(searchForumBar.getSearchEditText(), keyword));
        observe(viewModel.getSearchHint(), hint -> {
            // A null hint keeps the hint already shown.
            if (hint != null) {
                searchForumBar.getSearchEditText().setHint(hint);
            }
        });
    }

    private <T> void observe(LiveData<T> data, Observer<T> observer) {
        data.observe(getLifecycleOwner(), observer);
    }

    private static void setText(TextView view, String text) {
        // contentEquals compares with the text on screen: e.g. with "cat" shown, setting "cat" is
        // skipped. A null text leaves the view as it is.
        if (text != null && !text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }
}
