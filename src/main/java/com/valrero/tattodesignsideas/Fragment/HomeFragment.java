/*
 * Home screen that shows menu categories fetched from a web service as a two-column grid. When the
 * view is created it checks the connection. When online it starts MainMenuRequest at once;
 * otherwise it shows a dialog that cannot be cancelled and whose OK button checks the connection
 * again before it closes. MainMenuRequest downloads JSON in the background, then on the UI thread
 * copies the array stored under Share.MENU_LIST_KEY into the shared Share.menuFashionList and
 * builds the grid from it. Lifecycle callbacks update Share.isAppInForeground, and onResume asks
 * the application to preload an interstitial ad.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrero.tattodesignsideas.R;
import com.valrero.tattodesignsideas.TattoDesignIdeasApplication;
import com.valrero.tattodesignsideas.adapter.MainMenuAdapter;
import com.valrero.tattodesignsideas.recycleview.CustomRecyclerViewAdapter;
import com.valrero.tattodesignsideas.share.NetworkManager;
import com.valrero.tattodesignsideas.share.Share;
import com.valrero.tattodesignsideas.share.SharedPrefs;
import com.valrero.tattodesignsideas.share.Urls;
import com.valrero.tattodesignsideas.webservices.Webservice;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    private static final String TAG = HomeFragment.class.getSimpleName();

    private RecyclerView recyclerViewMain;
    private RecyclerView.LayoutManager mLayoutManager;
    private CustomRecyclerViewAdapter adapter;
    private TattoDesignIdeasApplication admobApp;


    public HomeFragment() {
        /**
         * Required empty public constructor.
         */
    }

    public static HomeFragment newInstance () {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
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
     * @param view View.
     */
    private void initView (View view) {
        recyclerViewMain = view.findViewById(R.id.my_recycler_view);
    }

    /**
     * This Method is called to set Listener.
     */
    private void initViewAction () {
        try {
            // The flag is set before the fetch, and getMainMenuRequetsData only acts while it is
            // true.
            if (NetworkManager.isInternetConnected(getActivity())) {
                Share.is_connecting = true;
                new MainMenuRequest().execute();
            } else {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle("Network Connection");
                alertDialog.setMessage("Internet not available");
                alertDialog.setCancelable(false);
                // This no-op listener makes the dialog create a positive button, and that button's
                // click handling is replaced after show().
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                final AlertDialog dialog = alertDialog.create();
                // getButton only returns the button once the dialog has been shown, so show() has
                // to come before the listener is replaced.
                dialog.show();

                // Replace the positive button handler so the dialog stays open until connected
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkManager.isInternetConnected(getActivity())) {
                            Share.is_connecting = true;
                            dialog.dismiss();
                            // Once the device is online this either fetches the menu or reuses the
                            // cached list.
                            getMainMenuRequetsData();
                        } else {
                            // While still offline, the builder creates and shows another dialog,
                            // and the current one stays open.
                            alertDialog.show();
                        }
                    }
                });
            }
            // The store listing address is built from this app's package name and kept in a shared
            // field for other screens. It is set whether or not the device is online.
            Share.SHARE_LINK = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This Method is called to hit main menu request.
     */
    private void getMainMenuRequetsData () {
        // The request is made only when nothing is cached. When menuFashionList already holds
        // items, for example on a later visit in the same process, the grid is rebuilt from them.
        if (Share.is_connecting) {
            if (Share.menuFashionList.size() == 0) {
                new MainMenuRequest().execute();
            } else {
                getLayoutManagerRequest();
            }
        }
    }

    /**
     * This Method is called to set layoutmanager.
     */
    private void getLayoutManagerRequest () {
        setGridLayoutManager();
        setAdapter();
    }

    /**
     * This Method is called to set Gridlayout manager to show images.
     */
    private void setGridLayoutManager () {
        recyclerViewMain.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerViewMain.setLayoutManager(mLayoutManager);
        // The adapter reads the shared menuFashionList that MainMenuRequest fills.
        adapter = new MainMenuAdapter(getActivity(), Share.menuFashionList);
        // Each time the grid is built, selectedProductModel is reset to currentProductModel.
        Share.selectedProductModel = Share.currentProductModel;
    }

    /**
     * This Method is called to set adapter.
     */
    private void setAdapter () {
        recyclerViewMain.setAdapter(adapter);
    }

    /**
     * Fetching JSON data from ws
     */
    private class MainMenuRequest extends AsyncTask<String, Void, Void> {

        /**
         * pd is created in onPreExecute and cancelled in onPostExecute. total holds the raw
         * response body and stays null if the GET threw.
         */
        ProgressDialog pd;
        String total;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is indeterminate and cannot be cancelled, so it blocks the screen until
            // onPostExecute runs.
            pd = ProgressDialog.show(getActivity(), "", "Loading...", true, false);
            pd.show();
            // This clears the shared menuList that HomeMoreAppFragment displays. This task itself
            // writes to menuFashionList.
            Share.menuList.clear();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // An API address saved in preferences replaces the built-in Urls.HOME_MENU. A
                // stored empty string falls back to that default.
                if (SharedPrefs.getString(getActivity(),SharedPrefs.HOME_API).equals("")){
                    total = Webservice.GET(Urls.HOME_MENU);
                }else{
                    total = Webservice.GET(SharedPrefs.getString(getActivity(),SharedPrefs.HOME_API));
                }
            } catch (Exception e) {
                pd.cancel();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is cancelled here on the UI thread whether or not the fetch succeeded.
            pd.cancel();

            try {
                // A null body means the request failed, so the grid and the cached list are left
                // untouched.
                if (total != null) {
                    JSONObject data = new JSONObject(total);
                    JSONArray arr_FashionDresses = data.getJSONArray(Share.MENU_LIST_KEY);
                    // The list is cleared only after the JSON object and its array have parsed, so
                    // a malformed response keeps the previously cached items.
                    Share.menuFashionList.clear();

                    // Example: an array of 6 objects gives 6 entries, which fill 3 rows of the
                    // 2-column grid.
                    for (int index = 0; index < arr_FashionDresses.length(); index++) {
                        Share.menuFashionList.add(arr_FashionDresses.getJSONObject(index));
                    }
                    getLayoutManagerRequest();
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The foreground flag is true while this screen is resumed.
        Share.isAppInForeground = true;
        // requestAdd starts a load only when no ad is loading or loaded, so repeated resumes do
        // not stack requests.
        TattoDesignIdeasApplication.requestAdd();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Share.isAppInForeground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is cleared on stop as well as on destroy, so it turns false as soon as the
        // screen is no longer visible.
        Share.isAppInForeground = false;
    }



}
