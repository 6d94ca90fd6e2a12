/*
 * Shows the scientist list in a swipeable ListView. When its view is created it fetches the list
 * from the web service behind a progress dialog; on success it stores the list through
 * DatabaseHandler, shows it and makes each tap open TestActivity with that scientist's fields. On
 * failure it shows a toast and falls back to the rows last stored in the database. listAdapter is
 * shared by both load paths and the swipe callbacks, which remove dismissed rows from it.
 */
package com.evrario.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralleto.mohanben.ralleto.CustomListAdapter;
import com.ralleto.mohanben.ralleto.ListViewSwipeGesture;
import com.ralleto.mohanben.ralleto.TestActivity;
import com.mohan.ben.swipegesture.R;
import com.evrario.DBHelper.DatabaseHandler;
import com.evrario.bean.ScientistBean;
import com.evrario.bean.UserEntity;
import com.evrario.com.scientist.webservice.RestInterface;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScientistListFragment extends Fragment {
    private ListView cmn_list_view;
    /**
     * Base endpoint; RestInterface paths are appended to it. The system property ROOT_URL points it
     * elsewhere, such as at the stand-in server on this machine.
     */
    public static final String ROOT_URL = System.getProperty("ROOT_URL", "http://www.mocky.io/v2");
    /**
     * Replaced by each load path and set on the list; the swipe callbacks act on whichever adapter
     * was set last.
     */
    private CustomListAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_one, container, false);
        cmn_list_view = (ListView) rootView
                .findViewById(R.id.cmn_list_view);


        // The gesture listener reports to swipeListener, a field initializer that already exists
        // when onCreateView runs.
        ListViewSwipeGesture touchListener = new ListViewSwipeGesture(
                cmn_list_view, swipeListener, getActivity());

        touchListener.SwipeType = ListViewSwipeGesture.Double;
        // Returns at once, since the request finishes later on a callback; the list stays empty
        // until then.
        getResponse();

        cmn_list_view.setOnTouchListener(touchListener);


        return rootView;
    }

    private void getResponse() {

        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.sync));
        // With both flags off, neither the back key nor an outside tap closes the dialog, so it
        // stays until a callback dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // A new adapter and proxy are built on every fetch; the interface path is appended to
        // ROOT_URL.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(ROOT_URL)
                .build();

        RestInterface api = adapter.create(RestInterface.class);
        api.getResponse(new Callback<ScientistBean>() {
            @Override
            public void success(ScientistBean list, Response response) {
                progressDialog.dismiss();
                // The answer is dropped once the fragment has left its activity.
                if (getActivity() == null) return;
                // InitializeValues both stores and displays the fetched list.
                InitializeValues(list.getUsers());
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                // The failure is dropped once the fragment has left its activity.
                if (getActivity() == null) return;
                Toast.makeText( getActivity()

                  ,"Please try again later."
                  , Toast.LENGTH_LONG).show();
                // Shows whatever addScientistDetails last stored; with nothing stored yet the list
                // is empty.
                offLineMethod();
            }
        });
    }


/**
 * getScientistList returns an empty list instead of throwing, so this sets an adapter even when
 * there are no rows.
 */
void offLineMethod(){
    ArrayList<UserEntity> mList=DatabaseHandler.getScientistList(getActivity());
    listAdapter = new CustomListAdapter(getActivity(), mList);
    cmn_list_view.setAdapter(listAdapter);
}



    private void InitializeValues(final ArrayList<UserEntity> listdata) {
        DatabaseHandler mDatabaseHandler=new DatabaseHandler(getActivity());
        // Each successful fetch replaces the stored rows with the fetched list.
        mDatabaseHandler.addScientistDetails(listdata);

        listAdapter = new CustomListAdapter(getActivity(), listdata);
        cmn_list_view.setAdapter(listAdapter);
    cmn_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent(getActivity(), TestActivity.class);
            // position indexes listdata, the list the adapter was built from.
            UserEntity mDataBean = listdata.get(position);
            // These keys must match the getString calls in TestActivity; country is not passed.
            intent.putExtra("mName", mDataBean.getName());
            intent.putExtra("mBorn", mDataBean.getBorn());
            intent.putExtra("mDied", mDataBean.getDied());
            intent.putExtra("mAbout", mDataBean.getAbout());
            intent.putExtra("mFame", mDataBean.getFame());
            intent.putExtra("mTrivia", mDataBean.getTrivia());
            intent.putExtra("mFamily", mDataBean.getFamilyLife());
            intent.putExtra("mImg", mDataBean.getImg());
            intent.putExtra("array_list", listdata.get(position));
            startActivity(intent);
              }
    });
    }



    /**
     * Only half swipes and dismisses do anything, each showing a short toast; a dismiss also
     * removes the rows from listAdapter.
     */
    ListViewSwipeGesture.TouchCallbacks swipeListener = new ListViewSwipeGesture.TouchCallbacks() {
        @Override
        public void OnClickListView(int position) {
        }

        @Override
        public void LoadDataForScroll(int count) {

        }

        @Override
        public void HalfSwipeListView(int position) {
            Toast.makeText(getActivity(), "Like", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void FullSwipeListView(int position) {
        }

        @Override
        public void onDismiss(ListView listView, int[] reverseSortedPositions) {

            Toast.makeText(getActivity(), "Delete",
                    Toast.LENGTH_SHORT).show();
            // Positions arrive highest first so removals do not shift later indices; removing
            // refreshes the adapter.
            for (int position : reverseSortedPositions) {
                listAdapter.remove(listAdapter.getItem(position));
            }
        }
    };
}
