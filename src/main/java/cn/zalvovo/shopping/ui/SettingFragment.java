package cn.zalvovo.shopping.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetia.sdk.offerwall.OfferwallManager;
import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.api.ShopApi;
import cn.zalvovo.shopping.ui.othercenter.CollectionFragment;
import cn.zalvovo.shopping.ui.othercenter.LoginFragment;
import cn.zalvovo.shopping.ui.othercenter.PersonalCenterFragment;
import cn.zalvovo.shopping.ui.show.TopicFragment;
import cn.zalvovo.shopping.util.ImageHelper;

/**
 * The drawer: the user's name and avatar (or the sign-in entry), my collections, my topics, the
 * update check and the offer wall.
 */
public class SettingFragment extends AbstractFragment implements View.OnClickListener {

    Dialog updateDialog;
    String updateUrl;
    View.OnClickListener updateClickListener = new SettingClickListener(this);
    TextView nameView;
    ImageView avatarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is built each time, so reload runs whenever the drawer's view is rebuilt.
        View rootView = inflater.inflate(R.layout.fragment_setting, null);
        nameView = (TextView) rootView.findViewById(R.id.setting_name);
        avatarView = (ImageView) rootView.findViewById(R.id.setting_avatar);
        // All five entries share onClick, which switches on the view id.
        int[] entries = {R.id.setting_header, R.id.setting_collections, R.id.setting_topics,
                R.id.setting_update, R.id.setting_offerwall};
        for (int id : entries) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        reload();
        return rootView;
    }

    /**
     * Shows the signed-in user, or the sign-in entry when nobody is signed in.
     */
    public void reload() {
        // Only the saved sign is checked. Having one is enough to ask the server for the user.
        if (ApiManager.getSignatureApi().isLoggedIn(getActivity())) {
            ShopApi.fetchCurrentUser(getActivity(), new SettingInfoCallback(this));
        } else {
            nameView.setText(R.string.login);
            ImageHelper.loadCircleIcon(avatarView, "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_header:
                // Checked on each tap, so signing in or out elsewhere changes where the header
                // leads.
                if (ApiManager.getSignatureApi().isLoggedIn(getActivity())) {
                    startFragment(new PersonalCenterFragment(), null, "PersonalCenterFragment");
                } else {
                    startFragment(new LoginFragment(), null, "LoginFragment");
                }
                break;
            case R.id.setting_collections:
                startFragment(new CollectionFragment(), null, "CollectionFragment");
                break;
            case R.id.setting_topics:
                startFragment(new TopicFragment(), null, "TopicFragment");
                break;
            case R.id.setting_update:
                // The callback gets the installed version code to compare against.
                ShopApi.checkUpdate(getActivity(), new SettingUpdateCallback(this,
                        ApiManager.getSignatureApi().getVersionCode(getActivity())));
                break;
            case R.id.setting_offerwall:
                OfferwallManager.show(getActivity(), new ToastCallback(this));
                break;
        }
    }
}
