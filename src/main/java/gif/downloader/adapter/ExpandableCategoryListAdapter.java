/*
 * Feeds an ExpandableListView from two collections it does not copy: an ordered list of category
 * headers and a map from each header's name to that category's child names. Every group and child
 * lookup goes through the header's name, so each header name needs an entry in the map. Without
 * one, the count and child lookups fail on a null list. Group rows reuse the list_group layout and
 * get the category's name and image. Child rows reuse the list_item layout, whose root view is
 * itself the text.
 */
package gif.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import gif.downloader.R;
import gif.downloader.customClass.CapitalizeTextview;
import gif.downloader.model.ModelGifCategory;
import gif.downloader.util.CommonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Categories as headers (image and name) with their subcategory names as children. Children are
 * found by the header's name.
 */
public class ExpandableCategoryListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<ModelGifCategory> listDataHeader;
    private HashMap<String, List<String>> listDataChild;

    public ExpandableCategoryListAdapter(Context context, List<ModelGifCategory> listDataHeader,
                                         HashMap<String, List<String>> listDataChild) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a header named "animals" whose map entry is ["cats", "dogs", "birds"] gives 3
        // children.
        return listDataChild.get(listDataHeader.get(groupPosition).getName()).size();
    }

    @Override
    public ModelGifCategory getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition).getName()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they shift whenever the lists change; that is why they are
     * reported as not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_group, parent, false);
        }
        ModelGifCategory category = getGroup(groupPosition);
        ((CapitalizeTextview) convertView.findViewById(R.id.tv_category_name)).setTexts(category.getName());
        // A random placeholder is chosen on every bind, so a recycled row may show a different
        // placeholder each time while its image loads.
        Glide.with(context)
                .load(category.getImgUrl())
                .apply(new RequestOptions().placeholder(CommonUtil.placeholders[CommonUtil.generateRandomNumber(CommonUtil.placeholders.length)]))
                .into((ImageView) convertView.findViewById(R.id.iv_category));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root is cast straight to CapitalizeTextview, so list_item must have
            // that view as its root.
            convertView = mInflater.inflate(R.layout.list_item, parent, false);
        }
        ((CapitalizeTextview) convertView).setTexts(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
