/*
 * Shows autocomplete results as an expandable list, with one group per category key present in
 * parentData and one child row per result. getGroupCount fills groupMap, which maps each group
 * position to a Category code, and every other group and child method looks positions up there.
 * The list must therefore call getGroupCount before asking for groups or children. Tapping a
 * group's See All label passes that group's category code to the registered SeeAllClickListener.
 */
package com.ebay.half.com.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ebay.half.com.R;
import com.ebay.half.com.common.Category;
import com.ebay.half.com.model.AutoCompleteResultModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Expandable list of autocomplete results grouped under the keys "Books", "Music", "Movies" and
 * "Games". Each group position maps to one Category code, CATEGORY_BOOKS to CATEGORY_GAMES.
 */
public class AutoCompleteExpAdapter extends BaseExpandableListAdapter {
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Maps group position to Category code. Only getGroupCount writes it, overwriting entries by
	 * position.
	 */
	HashMap<Integer, Integer> groupMap = new HashMap<Integer, Integer>();
	/**
	 * Holds the caller's map; a key that is missing or maps to null counts as an absent group.
	 */
	HashMap<String, ArrayList<AutoCompleteResultModel>> parentData;
	/**
	 * May stay null, in which case See All taps do nothing.
	 */
	private SeeAllClickListener listener = null;

	public AutoCompleteExpAdapter(Context c, HashMap<String, ArrayList<AutoCompleteResultModel>> autoResultMap) {
		super();
		this.parentData = autoResultMap;
		context = c;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public ArrayList<AutoCompleteResultModel> getChild(int groupPosition, int childPosition) {
		ArrayList<AutoCompleteResultModel> result = null;

		// Returns the group's whole result list, not one result; childPosition is unused. Unboxing
		// throws NullPointerException for a position that getGroupCount has not mapped.
		switch (groupMap.get(groupPosition)) {
		case Category.CATEGORY_BOOKS: {
			result = parentData.get("Books");
			break;
		}
		case Category.CATEGORY_MUSIC: {
			result = parentData.get("Music");
			break;
		}

		case Category.CATEGORY_MOVIES: {
			result = parentData.get("Movies");
			break;
		}

		case Category.CATEGORY_GAMES: {
			result = parentData.get("Games");
			break;
		}

		}
		return result;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		TextView resultName;
		if (convertView == null)
		{
			// A row is inflated only when no recycled view is passed in.
			convertView = mInflater.inflate(R.layout.auto_complete_child, null);
		}
		resultName = (TextView) convertView.findViewById(R.id.autoCompleteResultItem);
		ArrayList<AutoCompleteResultModel> childData = getChild(groupPosition, childPosition);
		// Hides the row when the group's list is null or too short to hold childPosition.
		if (childData != null && childData.size() > childPosition)
		{
			resultName.setText(childData.get(childPosition).getProductName());
			// The product ID becomes the row's tag, so a child-click handler can read it from the
			// view.
			convertView.setTag(childData.get(childPosition).getProductId());
		}
		else
		{
			convertView.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Stays 0 when the group's key maps to null.
		int result = 0;
		switch (groupMap.get(groupPosition)) {
		case Category.CATEGORY_BOOKS:
			if (parentData.get("Books") != null)
			{
				result = parentData.get("Books").size();
			}
			break;

		case Category.CATEGORY_MUSIC:
			if (parentData.get("Music") != null)
			{
				result = parentData.get("Music").size();
			}
			break;

		case Category.CATEGORY_MOVIES:
			if (parentData.get("Movies") != null)
			{
				result = parentData.get("Movies").size();
			}
			break;

		case Category.CATEGORY_GAMES:
			if (parentData.get("Games") != null)
			{
				result = parentData.get("Games").size();
			}
			break;

		}
		return result;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the map key for the group, or null if the code matches none of the four
		// categories.
		String result = null;
		switch (groupMap.get(groupPosition)) {
		case Category.CATEGORY_BOOKS:
			result = "Books";
			break;

		case Category.CATEGORY_MUSIC:
			result = "Music";
			break;

		case Category.CATEGORY_MOVIES:
			result = "Movies";
			break;

		case Category.CATEGORY_GAMES:
			result = "Games";
			break;

		}
		return result;
	}

	@Override
	public int getGroupCount() {
		// Positions are given in the fixed order Books, Music, Movies, Games, and absent keys are
		// skipped. Example: with only Music and Games present, position 0 maps to CATEGORY_MUSIC
		// and position 1 to CATEGORY_GAMES.
		int groupCount = 0;
		if (parentData.get("Books") != null)
		{
			groupMap.put(groupCount++, Category.CATEGORY_BOOKS);
		}
		if (parentData.get("Music") != null)
		{
			groupMap.put(groupCount++, Category.CATEGORY_MUSIC);
		}
		if (parentData.get("Movies") != null)
		{
			groupMap.put(groupCount++, Category.CATEGORY_MOVIES);
		}
		if (parentData.get("Games") != null)
		{
			groupMap.put(groupCount++, Category.CATEGORY_GAMES);
		}
		// The count is the size of groupMap, whose keys run from 0 upward in the order they were
		// put.
		return groupMap.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The group view is inflated anew on every call; convertView is ignored.
		View groupView = mInflater.inflate(R.layout.auto_complete_parent, null);
		TextView title;
		title = (TextView) groupView.findViewById(R.id.autoCompleteType);
		switch (groupMap.get(groupPosition)) {
		case Category.CATEGORY_BOOKS: {
			title.setText(R.string.books);
			break;
		}
		case Category.CATEGORY_MUSIC: {
			title.setText(R.string.music);
			break;
		}
		case Category.CATEGORY_MOVIES: {
			title.setText(R.string.movies);
			break;
		}
		case Category.CATEGORY_GAMES: {
			title.setText(R.string.games);
			break;
		}
		}
		// Reuses the title variable for the See All label. Its tag holds the Category code, so the
		// shared click handler knows which group was tapped.
		title = (TextView) groupView.findViewById(R.id.SeeAllAutoComplete);
		title.setTag(groupMap.get(groupPosition));
		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag holds a boxed int, so the code parses its string form back into a number
				// before the switch.
				int category = new Integer(v.getTag().toString());
				switch (category) {
				case Category.CATEGORY_BOOKS:
					if (listener != null)
					{
						listener.onSeeAllClicked(Category.CATEGORY_BOOKS);
					}
					break;
				case Category.CATEGORY_MUSIC:
					if (listener != null)
					{
						listener.onSeeAllClicked(Category.CATEGORY_MUSIC);
					}
					break;
				case Category.CATEGORY_MOVIES:
					if (listener != null)
					{
						listener.onSeeAllClicked(Category.CATEGORY_MOVIES);
					}
					break;
				case Category.CATEGORY_GAMES:
					if (listener != null)
					{
						listener.onSeeAllClicked(Category.CATEGORY_GAMES);
					}
					break;
				}
			}
		});

		return groupView;
	}

	@Override
	public boolean hasStableIds() {
		// Group and child IDs are just positions, reported as stable.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Receives the Category code of the group whose See All was tapped.
	 */
	public interface SeeAllClickListener {
		public abstract void onSeeAllClicked(int category);
	}

	/**
	 * The listener is read at click time, so setting it after views exist still takes effect.
	 */
	public void setSeeAllClickListener(SeeAllClickListener listener) {
		this.listener = listener;
	}

}
