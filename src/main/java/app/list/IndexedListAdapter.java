/*
 * Backs a sectioned, fast-scrollable list whose rows are plain strings mixed with header marker
 * strings. buildIndex groups strings by first character, sorts the groups and their contents, and
 * puts a header string before each group. getView recognizes those headers by the "thisIsheader^"
 * marker and styles them apart from ordinary rows. The SectionIndexer methods map each character
 * of sectionLetters to a row position. displayItems and sectionLetters are assigned from outside
 * and must be set before the list asks for rows or sections.
 */
package app.list;

import android.util.TypedValue;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.KoreanInitialMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONObject;

import widget.IndexableItemView;

public final class IndexedListAdapter extends BaseAdapter implements SectionIndexer {
    public boolean sectioned;
    public ArrayList<String> displayItems;
    public String sectionLetters;

    /**
     * Uses a JSONObject as the map from group key to string list, while alphabetIndex records each
     * key once for sorting. Example: ["beta", "Apple", "7up", "alpha"] gives
     * ["0-9thisIsheader^0-9", "7up", "AthisIsheader^A", "Apple", "athisIsheader^a", "alpha",
     * "bthisIsheader^b", "beta"]. An empty list yields an empty list, and an empty string element
     * throws on charAt(0).
     */
    public static ArrayList buildIndex(ArrayList list) {
        JSONObject json = new JSONObject();
        ArrayList alphabetIndex = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String stock = (String) it.next();
            String letter = String.valueOf(stock.charAt(0));
            // Only ASCII letters keep their own group, and case is preserved, so "A" and "a" form
            // separate groups. A leading '.' goes under ".INDEX", while every other character,
            // including non-Latin letters, goes under "0-9".
            if (!Pattern.matches("[a-zA-Z]+", letter)) {
                if (letter.equals(".")) {
                    letter = ".INDEX";
                } else {
                    letter = "0-9";
                }
            }
            if (json.has(letter)) {
                try {
                    ((ArrayList) json.get(letter)).add(stock);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ArrayList items = new ArrayList();
                items.add(stock);
                try {
                    alphabetIndex.add(letter);
                    json.put(letter, items);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // The keys sort by plain character order, so ".INDEX" comes before "0-9", digits before
        // uppercase, and uppercase before lowercase.
        Collections.sort(alphabetIndex);
        ArrayList sortedList = new ArrayList();
        try {
            it = alphabetIndex.iterator();
            while (it.hasNext()) {
                String letter = (String) it.next();
                ArrayList items = (ArrayList) json.get(letter);
                // Within a group all strings share their first character, so the case-insensitive
                // order only matters from the second character on.
                Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
                // A header row is the key, the marker, then the key again; getView shows the part
                // after '^', so "AthisIsheader^A" displays "A".
                sortedList.add(letter + "thisIsheader^" + letter);
                sortedList.addAll(items);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return sortedList;
    }

    @Override
    public String getItem(int index) {
        return (String) displayItems.get(index);
    }

    @Override
    public int getCount() {
        return displayItems.size();
    }

    @Override
    public long getItemId(int index) {
        return (long) index;
    }

    @Override
    public int getPositionForSection(int section) {
        // Starts at the requested section and steps back toward section 0, returning the first row
        // that matchInitials pairs with that section's character. A section with no matching rows
        // therefore jumps to the nearest earlier section that has one, and 0 is returned if
        // nothing matches.
        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < displayItems.size(); j++) {
                // Section 1 is tested against each digit 0 to 9 instead of against its character
                // in sectionLetters.
                if (i == 1) {
                    for (int digit = 0; digit <= 9; digit++) {
                        if (KoreanInitialMatcher.matchInitials(String.valueOf(getItem(j).charAt(0)), String.valueOf(digit))) {
                            return j;
                        }
                    }
                } else if (KoreanInitialMatcher.matchInitials(String.valueOf(getItem(j).charAt(0)).toUpperCase(), String.valueOf(sectionLetters.charAt(i)).toUpperCase())) {
                    return j;
                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Index i here is the same section index that getPositionForSection receives.
        String[] sections = new String[sectionLetters.length()];
        for (int i = 0; i < sectionLetters.length(); i++) {
            sections[i] = String.valueOf(sectionLetters.charAt(i));
        }
        return sections;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is an IndexableItemView; otherwise builds one and
        // inflates indexable_list_item into it as its TextView.
        if (convertView == null || !(convertView instanceof IndexableItemView)) {
            IndexableItemView itemView = new IndexableItemView(parent.getContext());
            convertView = itemView;
            View textView = LayoutInflater.from(convertView.getContext()).inflate(R.layout.indexable_list_item, itemView, false);
            itemView.addView(textView);
            if (textView == null) {
                throw new NullPointerException("rootView");
            }
            itemView.textView = (TextView) textView;
        }
        String symbol = (String) displayItems.get(position);
        // Both branches set the text, background, size and padding, so a recycled view never keeps
        // the styling of the other row kind.
        if (symbol.contains("thisIsheader^")) {
            // '^' is quoted because split takes a regex. Keys never contain '^', so aNode[1] is
            // always the key.
            String[] aNode = symbol.split(Pattern.quote("^"));
            ((IndexableItemView) convertView).textView.setText(aNode[1]);
            ((IndexableItemView) convertView).setBackgroundColor(((IndexableItemView) convertView).getResources().getColor(R.color.dark_gray));
            ((IndexableItemView) convertView).textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            ((IndexableItemView) convertView).textView.setPadding(10, 2, 10, 2);
        } else {
            ((IndexableItemView) convertView).textView.setText(symbol);
            ((IndexableItemView) convertView).setBackgroundColor(Color.TRANSPARENT);
            ((IndexableItemView) convertView).textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            ((IndexableItemView) convertView).textView.setPadding(10, 20, 10, 20);
        }
        return convertView;
    }
}
