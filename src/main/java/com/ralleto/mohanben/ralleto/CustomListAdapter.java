/*
 * Adapts the scientist list to rows of the list_row layout. The name goes into tvName, and born
 * and died go into tvYears joined by a hyphen.
 */
package com.ralleto.mohanben.ralleto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrario.bean.UserEntity;

import java.util.ArrayList;

/**
 * Lists scientists, one row each with the name and "born-died".
 */
public class CustomListAdapter extends ArrayAdapter<UserEntity> {
    public CustomListAdapter(Context context, ArrayList<UserEntity> mList) {
        super(context, R.layout.list_row, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ListView hands back scrolled-off rows as convertView, and a row is inflated only
        // when none is offered. Passing false keeps the inflated row from being attached to parent
        // twice.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_row, parent, false);
        }
        // The item comes from the ArrayList given to the constructor. ArrayAdapter uses that same
        // list, so changes to it show after the adapter is notified.
        UserEntity mUserEntity = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(mUserEntity.getName());
        ((TextView) convertView.findViewById(R.id.tvYears)).setText(mUserEntity.getBorn() + "-" + mUserEntity.getDied());
        return convertView;
    }
}
