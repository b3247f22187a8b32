/*
 * Builds the search screen: a search bar with clear, cancel and search buttons, a grid of hot
 * words, and a grid of recommended ad items. Its views and adapters are package-visible so the
 * listener and callback classes in this package, each holding a reference back to this fragment,
 * can drive them. Hot words load on attach and again when the views are built. Recommendations
 * load when the views are built and on each tap of the change button. A search opens
 * SearchResultFragment with the keyword in its arguments.
 */
package cn.zalvovo.shopping.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalvovo.shopping.adapter.RecommendAdapter;
import cn.zalvovo.shopping.adapter.SearchAdapter;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.ui.SlicedExitFragment;

import com.selmetia.sdk.custom.CustomAds;
import com.zazaj.travel.sanya.R;

public class SearchFragment extends SlicedExitFragment {

    ViewGroup optionsContainer;

    EditText searchEdit;

    ImageView clearButton;

    TextView searchButton, cancelButton;

    RecommendAdapter recommendAdapter;

    SearchAdapter hotWordAdapter;

    private View.OnFocusChangeListener focusListener = new SearchFocusListener(this);

    private TextWatcher textWatcher = new SearchTextWatcher(this);

    private View.OnClickListener clickListener = new SearchClickListener(this);

    RelativeLayout searchBarLayout, recommendLayout;

    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    private ViewGroup historyContainer;

    private TextView changeButton;

    private void initViews(View root) {
        historyContainer = (ViewGroup) root
                .findViewById(R.id.history_container);

        optionsContainer = (ViewGroup) root
                .findViewById(R.id.rl_btn_opts);
        searchBarLayout = (RelativeLayout) root
                .findViewById(R.id.search_bar_layout);
        recommendLayout=(RelativeLayout) root
                .findViewById(R.id.recommend_layout);
        // The recommend section stays hidden until HotWordCallback sees customCount equal to 1.
        recommendLayout.setVisibility(View.GONE);
        changeButton=(TextView)root
                .findViewById(R.id.tv_change);
        clearButton = (ImageView) root
                .findViewById(R.id.delete_word_img);
        searchEdit = (EditText) root
                .findViewById(R.id.search_edit);
        cancelButton = (TextView) root
                .findViewById(R.id.btn_cancel);

        searchButton = (TextView) root
                .findViewById(R.id.btn_search);
        // Listeners are attached only after every view they touch has been looked up, since each
        // one reads these fields when it fires.
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnFocusChangeListener(focusListener);
        searchEdit.setOnEditorActionListener(editorActionListener);

        clearButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        changeButton.setOnClickListener(clickListener);

        GridView hotWords = (GridView) root
                .findViewById(R.id.gv_search_hotwords);
        GridView recommend = (GridView) root
                .findViewById(R.id.recommend_gridview);
        recommendAdapter = new RecommendAdapter();
        recommend.setAdapter(recommendAdapter);
        hotWordAdapter = new SearchAdapter();
        hotWords.setAdapter(hotWordAdapter);
        hotWords
                .setOnItemClickListener(new HotWordClickListener(
                        this, hotWordAdapter));
        // Both requests need a context; without an activity, neither section loads here.
        if (getActivity() != null) {
            loadHotWords(getActivity());
            loadRecommend(getActivity());
        }
    }

    void loadRecommend(Context context) {
        showSectionLoading(R.id.recommend_loading);
        // Requests items through CustomAds with the arguments 0 and 3; RecommendCallback fills
        // recommendAdapter, and its onFinish hides the section loader.
        CustomAds.load(context, 0, 3, new RecommendCallback(this));
    }
    void startSearch(String keyword) {
        // Null or empty keywords are ignored. The clicked hot word or typed text becomes the
        // "bundle_good_type_name" argument that SearchResultFragment reads.
        if (!TextUtils.isEmpty(keyword)) {
            Bundle bundle = new Bundle();
            bundle.putString(
                    "bundle_good_type_name", keyword);
            startFragment(new SearchResultFragment(),
                    bundle);
        }
    }

    private void loadHotWords(Context ctx) {
        showLoading(R.id.hotword_layout_loading);
        // HotWordCallback hides this loader only when the returned list is non-empty.
        ApiManager.getShopApi().loadTags(ctx, new HotWordCallback(this));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.search);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hot words are also requested from initViews; each reply replaces the grid's items
        // through setItems.
        if (getActivity() != null) {
            loadHotWords(getActivity());
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. initViews must run before returning so the fields used by the
        // listeners and callbacks are set.
        View root = inflater.inflate(R.layout.search_main, null);
        initViews(root);
        return root;
    }
}
