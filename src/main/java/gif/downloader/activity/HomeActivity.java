/*
 * Shows one of three tabs in a single frame through a bottom navigation bar, and turns Back into
 * an exit dialog built from a Firebase Realtime Database node. onCreate binds the views, and
 * initUI shows the home tab. It then starts a separate thread that attaches the navigation
 * listener and subscribes to the app_ad/single_app_ad node. Each data change stores the node as a
 * ModelFirebaseAdsData and rebuilds the dialog. onBackPressed reads that stored model to choose
 * between the dialog and the default Back.
 */
package gif.downloader.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gif.downloader.R;
import gif.downloader.dialog.ExitDialog;
import gif.downloader.fragment.CategoryFragment;
import gif.downloader.fragment.HomeFragment;
import gif.downloader.fragment.SettingFragment;
import gif.downloader.model.ModelFirebaseAdsData;

public class HomeActivity extends AppCompatActivity{
    private static final String TAG = "===homeAc";

    /**
     * ButterKnife.bind fills this in onCreate. replaceFragment targets the same container by its
     * id, not through this field.
     */
    @BindView(R.id.frame_home)
    FrameLayout frameHome;
    @BindView(R.id.bottom_nav)
    BottomNavigationView bottomNav;

    /**
     * Set in initUI before the first replaceFragment call, which needs it to be non-null.
     */
    private FragmentManager manager;
    private ExitDialog exitDialog;
    /**
     * Stays null until the first snapshot that maps to a model arrives, and onBackPressed tests
     * it. It is written before exitDialog is built, in the same callback.
     */
    private ModelFirebaseAdsData modelFirebaseAdsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {
        manager = getSupportFragmentManager();
        // The home tab is shown directly. No navigation item is selected by code here.
        replaceFragment(new HomeFragment());

        // Only the listener setup and the subscription run on this thread. Firebase Realtime
        // Database delivers its ValueEventListener callbacks on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                clickListener();
                getFirebaseData();
            }
        }).start();
    }

    /**
     * addValueEventListener fires again on every change to the node, so exitDialog is rebuilt each
     * time with the latest data. onCancelled ignores errors, which leaves exitDialog unset, so Back
     * then closes the activity.
     */
    private void getFirebaseData() {
        DatabaseReference databaseRef = FirebaseDatabase.getInstance().getReference().child("app_ad").child("single_app_ad");
        databaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                modelFirebaseAdsData = dataSnapshot.getValue(ModelFirebaseAdsData.class);
                // A missing or empty node gives no data and so no exit dialog.
                if (modelFirebaseAdsData == null)
                    return;
                Log.d(TAG, "onDataChange: "+modelFirebaseAdsData.getApp_name());
                exitDialog = new ExitDialog(HomeActivity.this, modelFirebaseAdsData);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    private void clickListener() {
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // The item is checked by hand because the listener returns false. A false return
                // tells BottomNavigationView not to mark the item as selected itself.
                bottomNav.getMenu().findItem(menuItem.getItemId()).setChecked(true);
                switch (menuItem.getItemId()){
                    case R.id.menu_trending:
                        replaceFragment(new HomeFragment());
                        break;

                    case R.id.menu_category:
                        replaceFragment(new CategoryFragment());
                        break;

                    case R.id.menu_setting:
                        replaceFragment(new SettingFragment());
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Each call replaces whatever fragment is in frame_home with a new instance, so tapping the
     * current tab again rebuilds it. commit schedules the swap for a later pass on the main
     * thread.
     */
    private void replaceFragment(Fragment selectedFragment) {
        manager.beginTransaction().replace(R.id.frame_home, selectedFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * Back shows the exit dialog once the node's data has arrived. Without it, Back closes the
     * activity as usual.
     */
    @Override
    public void onBackPressed() {
        if(modelFirebaseAdsData != null) {
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
