package cn.zalvovo.shopping.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.zalvovo.shopping.ToastHelper;
import cn.zalvovo.shopping.adapter.ImageBucketAdapter;
import cn.zalvovo.shopping.adapter.ImageGridAdapter;
import cn.zalvovo.shopping.adapter.SelectionChangeListener;
import cn.zalvovo.shopping.model.Detail;
import cn.zalvovo.shopping.model.Section;
import cn.zalvovo.shopping.util.GalleryManager;

import com.zazaj.travel.sanya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the device's albums: the albums first, then the pictures of the one tapped.
 * Ticks go straight into the list passed under "image" (the publish screen's selection, "count"
 * photos at the start); done goes back to that screen.
 */
public class AlbumFragment extends AbstractFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, SelectionChangeListener, Handler.Callback {

    private ArrayList<Detail> selectedList;
    private int count;
    private List<Section> buckets;
    private View rootView;
    private GridView bucketGrid;
    private GridView imageGrid;
    private TextView titleText;
    private Button finishButton;
    /**
     * A main-looper handler, so the grid can post the limit toast from any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The number of photos already chosen. The finish button starts from it.
            count = bundle.getInt("count");
            selectedList = (ArrayList<Detail>) bundle.getSerializable("image");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across returns from the back stack, so the grids keep their state. Only
        // the first call inflates it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_album, null);
            titleText = (TextView) rootView.findViewById(R.id.tv_album_title);
            finishButton = (Button) rootView.findViewById(R.id.btn_album_finish);
            bucketGrid = (GridView) rootView.findViewById(R.id.gv_album_buckets);
            imageGrid = (GridView) rootView.findViewById(R.id.gv_album_images);
            rootView.findViewById(R.id.iv_album_back).setOnClickListener(this);
            finishButton.setOnClickListener(this);
            // Passes count - 1 because onSelectionChanged adds one back, so the button shows
            // count.
            onSelectionChanged(count - 1);
            // The albums are read once, when the view is first built.
            GalleryManager.getInstance().init(getActivity());
            buckets = GalleryManager.getInstance().getBuckets(false);
            bucketGrid.setAdapter(new ImageBucketAdapter(buckets));
            bucketGrid.setOnItemClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Section bucket = buckets.get(position);
        // A new adapter for each album, all sharing selectedList, so ticks persist when switching
        // albums.
        ImageGridAdapter adapter = new ImageGridAdapter(bucket.items, handler, selectedList);
        adapter.setSelectionListener(this);
        imageGrid.setAdapter(adapter);
        titleText.setText(bucket.title);
        showImages(true);
    }

    private void showImages(boolean show) {
        imageGrid.setVisibility(show ? View.VISIBLE : View.GONE);
        bucketGrid.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Back from an album's pictures returns to the albums; otherwise the album closes.
        if (v.getId() == R.id.iv_album_back && imageGrid.getVisibility() == View.VISIBLE) {
            titleText.setText(R.string.album_title);
            showImages(false);
        } else {
            goBack();
        }
    }

    /**
     * changeCount is the number of photos picked minus one.
     */
    @Override
    public void onSelectionChanged(int changeCount) {
        finishButton.setText(getString(R.string.album_finish, changeCount + 1));
    }

    /**
     * Message 0: the grid refused a pick past the limit.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Every message shows the limit toast. msg.what is not checked.
        ToastHelper.show(getActivity(), getString(R.string.album_limit));
        return true;
    }
}
