/*
 * Shows menu entries fetched from Urls.HOME_MENU in a two-column grid, stored in the shared
 * Share.menuList and displayed through MoreMenuAdapter. The flow is the same as on the home
 * screen: a connectivity check, then a fetch or a blocking retry dialog, then a background
 * download whose parsed array becomes the list and rebuilds the grid. Cached entries are reused
 * only when the list is not empty and Urls.HOME_MENU equals Urls.FASHION_HOME_MENU, so any other
 * address always triggers a new fetch. Lifecycle callbacks update Share.isAppInForeground but do
 * not request ads.
 */
package com.valrero.tattodesignsideas.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrero.tattodesignsideas.R;
import com.valrero.tattodesignsideas.adapter.MoreMenuAdapter;
import com.valrero.tattodesignsideas.recycleview.CustomRecyclerViewAdapter;
import com.valrero.tattodesignsideas.share.NetworkManager;
import com.valrero.tattodesignsideas.share.Share;
import com.valrero.tattodesignsideas.share.Urls;
import com.valrero.tattodesignsideas.webservices.Webservice;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeMoreAppFragment extends Fragment {

    private static final String TAG = HomeMoreAppFragment.class.getSimpleName();

    private RecyclerView recyclerViewMain;
    private RecyclerView.LayoutManager mLayoutManager;
    private CustomRecyclerViewAdapter adapter;

    public HomeMoreAppFragment() {
        /**
         * Required empty public constructor.
         */
    }

    public static HomeMoreAppFragment newInstance() {
        Bundle args = new Bundle();
        HomeMoreAppFragment fragment = new HomeMoreAppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated with no parent, so layout parameters on the root of the XML are not
        // resolved against a container.
        final View view = inflater.inflate(R.layout.home_fragment, null, false);
        initView(view);
        initViewAction();
        return view;
    }

    /**
     * This Method is called to define id.
     *
     * @param view View.
     */
    private void initView(View view) {
        recyclerViewMain = view.findViewById(R.id.my_recycler_view);
    }

    /**
     * This Method is called to set Listeners.
     */
    private void initViewAction() {

        try {
            if (NetworkManager.isInternetConnected(getActivity())) {
                Share.is_connecting = true;
                Log.e(TAG, "Urls.HOME_MENU " + Urls.HOME_MENU);
                Log.e(TAG, "Urls.FASHION_HOME_MENU " + Urls.FASHION_HOME_MENU);

                // Example: with 10 cached entries and the two URLs equal, the grid is rebuilt from
                // the cache. With an empty list, or with URLs that differ, a new fetch runs.
                if (Share.menuList.size() == 0 || !Urls.HOME_MENU.equals(Urls.FASHION_HOME_MENU)) {
                    new MainMenuRequest().execute();
                } else {
                    getLayoutManagerRequest();
                }
            } else {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle("Network Connection");
                alertDialog.setMessage("Internet not available");
                alertDialog.setCancelable(false);
                // This no-op listener makes the dialog create a positive button, and that button's
                // handling is replaced after show().
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                final AlertDialog dialog = alertDialog.create();
                // show() must run before getButton, which only returns the button once the dialog
                // is shown.
                dialog.show();
                // Replace the positive button handler so the dialog stays open until connected
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkManager.isInternetConnected(getActivity())) {
                            Share.is_connecting = true;
                            dialog.dismiss();
                            // mainMenuRequest applies the same cache rule as the online branch
                            // above.
                            mainMenuRequest();
                        } else {
                            // While still offline, the builder creates and shows another dialog,
                            // and the current one stays open.
                            alertDialog.show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This Method is called to hit main menu request.
     */
    private void mainMenuRequest() {

        // The flag is set to true just before this call in the dialog handler, so the check passes
        // on that path.
        if (Share.is_connecting) {
            Log.e(TAG, "Urls.HOME_MENU " + Urls.HOME_MENU);
            Log.e(TAG, "Urls.FASHION_HOME_MENU " + Urls.FASHION_HOME_MENU);

            if (Share.menuList.size() == 0 || !Urls.HOME_MENU.equals(Urls.FASHION_HOME_MENU)) {
                new MainMenuRequest().execute();
            } else {
                getLayoutManagerRequest();
            }
        }
    }

    /**
     * This Method is called to get LayoutManager.
     */
    private void getLayoutManagerRequest() {
        setGridLayoutManager();
        setAdapter();
    }

    /**
     * This Method is called to set GridLayout Manager.
     */
    private void setGridLayoutManager() {
        recyclerViewMain.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerViewMain.setLayoutManager(mLayoutManager);
        // The adapter reads the shared menuList that MainMenuRequest fills.
        adapter = new MoreMenuAdapter(getActivity(), Share.menuList);
    }

    /**
     * This Method is called to set adapter.
     */
    private void setAdapter() {
        recyclerViewMain.setAdapter(adapter);
    }

    /**
     * Unlike the home screen's task, this one always fetches Urls.HOME_MENU and ignores any
     * address stored in preferences.
     */
    private class MainMenuRequest extends AsyncTask<String, Void, Void> {

        ProgressDialog pd;
        String total;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = ProgressDialog.show(getActivity(), "", "Loading...", true, false);
            pd.show();
            // The list is cleared before the fetch, so a failed request leaves it empty and the
            // next visit fetches again.
            Share.menuList.clear();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                Log.e(TAG, "HOME_MENU : " + Urls.HOME_MENU);
                Log.e(TAG, "MENU_LIST_KEY : " + Share.MENU_LIST_KEY);
                total = Webservice.GET(Urls.HOME_MENU);
            } catch (Exception e) {
                pd.cancel();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is cancelled on the UI thread whether or not the download worked.
            pd.cancel();

            try {
                // A null body means the GET threw, so the list stays empty and the grid is not
                // rebuilt.
                if (total != null) {
                    JSONObject data = new JSONObject(total);
                    JSONArray arr_FashionDresses = data.getJSONArray(Share.MENU_LIST_KEY);
                    // The list is cleared again after parsing succeeds, just before it is
                    // refilled.
                    Share.menuList.clear();

                    // Each array element is stored as a JSONObject in the same order as in the
                    // response.
                    for (int index = 0; index < arr_FashionDresses.length(); index++) {
                        Share.menuList.add(arr_FashionDresses.getJSONObject(index));
                    }
                    getLayoutManagerRequest();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Home onResume", "Called");
        // Unlike HomeFragment, this screen does not request an interstitial ad on resume.
        Share.isAppInForeground = true;
    }


    @Override
    public void onDestroy() {
        Log.e("Home onDestroy", "Called");
        super.onDestroy();
        Share.isAppInForeground = false;
    }

    @Override
    public void onStop() {
        Log.e("Home onStop", "Called");
        super.onStop();
        // The flag is cleared on stop as well as on destroy.
        Share.isAppInForeground = false;
    }
}
