/*
 * Shows the GIF category tree in an expandable list. onCreateView binds the views and starts
 * getCategory, which checks the network and sends the categories request. A successful answer is
 * reshaped by setDataInList into group headers plus a name-keyed map of subcategory names for the
 * adapter. Clicking a subcategory opens SearchActivity with that subcategory's name, and scrolling
 * the list slides the activity's bottom navigation away or back. Retry reruns the same request,
 * and every loading, error or no-network state goes through CommonUtil.showLoadingData with the
 * same set of views.
 */
package gif.downloader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gif.downloader.R;
import gif.downloader.activity.SearchActivity;
import gif.downloader.adapter.ExpandableCategoryListAdapter;
import gif.downloader.model.ModelGifCategory;
import gif.downloader.pojo.gifCategory.DataItem;
import gif.downloader.pojo.gifCategory.GifCategoryPojo;
import gif.downloader.pojo.gifCategory.SubcategoriesItem;
import gif.downloader.retrofit.RetrofitClient;
import gif.downloader.util.CommonUtil;
import gif.downloader.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends Fragment {
    private static final String TAG = "===cateFragment";
    @BindView(R.id.lvExp)
    ExpandableListView lvExp;
    private int lastExpandedPosition = -1;
    /**
     * Looked up in the host activity, not in this fragment's layout, so it is only set once initUI
     * has run.
     */
    BottomNavigationView bottomNav;
    @BindView(R.id.tv_inter_conn_msg)
    TextView tvInterConnMsg;
    @BindView(R.id.progressbar_gif)
    ProgressBar progressbarGif;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    private ExpandableCategoryListAdapter listAdapter;
    /**
     * True after an upward scroll has shown the bottom navigation, so slideUp is not replayed on
     * each further upward step until a downward scroll clears it.
     */
    private boolean mIsScrollingUp;
    /**
     * First visible position seen at the last scroll-state change, starting at 0; the next change
     * compares against it to tell the direction.
     */
    private int mLastFirstVisibleItem;
    private boolean scrollDown;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Binding must come before initUI, because getCategory immediately hands the bound
        // progress bar, list, button and message view to CommonUtil.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        // getActivity() is used without a check, so this relies on the fragment being attached
        // when onCreateView runs.
        bottomNav = getActivity().findViewById(R.id.bottom_nav);
        getCategory();
    }

    private void getCategory() {
        // The loading state is shown first; without a connection it is replaced at once by the
        // no-internet message and no request is sent.
        CommonUtil.showLoadingData(true, "", progressbarGif, null, lvExp, btnRetry, tvInterConnMsg);
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            CommonUtil.showLoadingData(false, getString(R.string.no_internet_conn_msg), progressbarGif, null, lvExp, btnRetry, tvInterConnMsg);
        } else {
            RetrofitClient.getApiInterface().getGifCategory("categories?api_key=YOUR_API_KEY")
                    .enqueue(new Callback<GifCategoryPojo>() {
                        @Override
                        public void onResponse(Call<GifCategoryPojo> call, Response<GifCategoryPojo> response) {
                            // An answer that arrives after the user left this tab is dropped.
                            if (!isAdded()) {
                                return;
                            }
                            // Both a successful status and a non-null body are required; any other
                            // answer shows the api_error text through the same helper.
                            if (response.isSuccessful() && response.body() != null) {
                                CommonUtil.showLoadingData(false, "", progressbarGif, null, lvExp, btnRetry, tvInterConnMsg);
                                setDataInList(response.body().getData());
                            } else {
                                CommonUtil.showLoadingData(false, getString(R.string.api_error), progressbarGif, null, lvExp, btnRetry, tvInterConnMsg);
                            }
                        }

                        @Override
                        public void onFailure(Call<GifCategoryPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            // The failure is logged before this check, so it is logged even when
                            // the tab is gone; getString would throw on a fragment that is no
                            // longer attached.
                            if (!isAdded()) {
                                return;
                            }
                            CommonUtil.showLoadingData(false, getString(R.string.api_error), progressbarGif, null, lvExp, btnRetry, tvInterConnMsg);
                        }
                    });
        }
    }

    /**
     * Each DataItem becomes a header with its name and fixed-height GIF URL, and its subcategory
     * names are stored under that same name, so the adapter and the click handler both find
     * children by header name. Example: data [A with subs x, y; B with none] gives headers [A, B]
     * and map {A: [x, y], B: []}. Two categories with the same name share one map entry, and the
     * later list replaces the earlier one.
     */
    private void setDataInList(List<DataItem> data) {
        List<ModelGifCategory> listDataHeader = new ArrayList<>();
        HashMap<String, List<String>> listDataChild = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            ModelGifCategory modelGifCategory = new ModelGifCategory();
            modelGifCategory.setName(data.get(i).getName());
            modelGifCategory.setImgUrl(data.get(i).getGif().getImages().getFixedHeight().getUrl());
            Log.d(TAG, "onResponse: url::" + data.get(i).getGif().getImages().getFixedWidthSmall().getUrl());
            listDataHeader.add(modelGifCategory);

            List<SubcategoriesItem> listDataItem = data.get(i).getSubcategories();
            List<String> listNames = new ArrayList<>();

            for (int j = 0; j < listDataItem.size(); j++) {
                listNames.add(listDataItem.get(j).getName());
            }
            listDataChild.put(data.get(i).getName(), listNames);
        }

        Log.d(TAG, "onResponse: size::" + listDataHeader.size() + " child::" + listDataChild.size());

        // A new adapter is built on each successful load, so a retry replaces the previous list
        // rather than adding to it.
        listAdapter = new ExpandableCategoryListAdapter(getContext(), listDataHeader, listDataChild);

        lvExp.setAdapter(listAdapter);

        lvExp.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Log.d(TAG, "onChildClick: gp::" + groupPosition + " cp::" + childPosition);
                // The child name is looked up again by the group's header name, the same key
                // setDataInList used, and that name is what SearchActivity receives as
                // gifCategoryName.
                Log.d(TAG, "onChildClick: childName::" + listDataChild.get(
                        listDataHeader.get(groupPosition).getName()).get(childPosition));
                startActivity(new Intent(getActivity(), SearchActivity.class)
                .putExtra("gifCategoryName",listDataChild.get(
                    listDataHeader.get(groupPosition).getName()).get(childPosition)));

                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });

        // Direction is judged only when the scroll state changes, by comparing first visible
        // positions; onScroll is left empty. Example: if the first visible row goes from 3 to 7
        // while the bar is shown, it slides down; going from 7 back to 2 slides it up once.
        lvExp.setOnScrollListener(new AbsListView.OnScrollListener() {
            int slideDownItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int currentFirstVisibleItem;
                if (view.getId() == lvExp.getId()) {
                    currentFirstVisibleItem = lvExp.getFirstVisiblePosition();

                    if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                        // Hiding depends on whether the bar is visible, while showing depends on
                        // mIsScrollingUp, so each animation runs once per change of direction.
                        if (bottomNav.isShown()) {
                            mIsScrollingUp = false;
                            //hiding views
                            CommonUtil.slideDown(bottomNav);
                            Log.i("a", "scrolling down...");
                        }
                    } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                        if (mIsScrollingUp == false) {
                            mIsScrollingUp = true;
                            //showing views
                            CommonUtil.slideUp(bottomNav);
                            Log.i("a", "scrolling up...");
                        }
                    }

                    // Stored after both branches, so an unchanged first position leaves the bar as
                    // it is.
                    mLastFirstVisibleItem = currentFirstVisibleItem;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
    }

    /*btn_retry*/
    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        // getCategory resets the loading state itself, so retry needs no other setup.
        getCategory();
    }
}
