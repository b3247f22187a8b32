package cn.zalvovo.shopping.ui.show;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import cn.zalvovo.shopping.api.ShopApi;
import cn.zalvovo.shopping.model.Detail;
import cn.zalvovo.shopping.net.FileUploader;
import cn.zalvovo.shopping.util.GalleryManager;

import com.zazaj.travel.sanya.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a topic: a text and up to 7 photos picked from the camera or the album. Publishing
 * uploads each photo, then sends the text with the photos' URLs.
 */
public class PublishFragment extends PhotoPickerHost {

	/**
	 * Request code that onActivityResult matches to pick out camera results.
	 */
	private static final int TAKE_PICTURE = 1;

	PublishedPhotoAdapter adapter = new PublishedPhotoAdapter(this);
	EditText inputView;
	Dialog progressDialog;
	/**
	 * The photo being uploaded, counted from 1, shown in the progress dialog.
	 */
	int photoIndex = 1;
	/**
	 * URLs of the photos uploaded so far; publishUrls sends them all at once.
	 */
	List<String> urls = new ArrayList<String>();
	/**
	 * "TopicFragment" when opened from the topic feed, else from my topics: the list refreshed
	 * after publishing.
	 */
	String fromTag;
	private File cameraFile;
	private View rootView;

	/**
	 * Uploads one photo; UploadCallback receives the result along with this fragment.
	 */
	static void uploadPhoto(PublishFragment fragment, File file) {
		FileUploader.upload(file, new UploadCallback(fragment));
	}

	static void publishUrls(PublishFragment fragment, List<String> urls) {
		// The text is read from the input box at send time, and the URL list is copied into an
		// array of its exact size.
		ShopApi.uploadPictures(fragment.getActivity(), fragment.inputView.getText().toString(),
				urls.toArray(new String[urls.size()]), new PublishCallback(fragment));
	}

	/**
	 * Shows the picked photos followed by the add-photo placeholder.
	 */
	void reload() {
		ArrayList<Detail> items = new ArrayList<Detail>(imageSelection.getImages());
		// The empty Detail at the end is the add-photo cell, so the grid has at least one item
		// even with no photos.
		items.add(new Detail());
		adapter.setItems(items);
	}

	@Override
	void openCamera() {
		// The timestamp name gives each shot its own file in the app's external pictures
		// directory, and the camera writes the full image there.
		cameraFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		startActivityForResult(intent, TAKE_PICTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled shot adds nothing, and cameraFile is null if no shot was started.
		if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK && cameraFile != null) {
			// A photo from the camera is in no album bucket: its text equals its name.
			Detail photo = new Detail();
			photo.icon = photo.name = photo.text = cameraFile.getAbsolutePath();
			// Inserted at index 0, so the newest shot shows first.
			imageSelection.getImages().add(0, photo);
			reload();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Stays null without arguments. The key differs from the field name.
			fromTag = bundle.getString("PublishShowFragment");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept, so the text stays while the album is open; the grid is rebuilt from
		// the selection each time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_publish, null);
			inputView = (EditText) rootView.findViewById(R.id.et_publish_content);
			GridView gridView = (GridView) rootView.findViewById(R.id.gv_publish_photos);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new GridItemClickListener(this, gridView));
			rootView.findViewById(R.id.iv_publish_back).setOnClickListener(new CloseKeyboardListener(this));
			rootView.findViewById(R.id.tv_publish_send).setOnClickListener(new PublishClickListener(this));
		}
		reload();
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The album's ticks belong to this selection.
		GalleryManager.getInstance().clearSelection();
		super.onDestroy();
	}
}
