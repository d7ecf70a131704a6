/*
 * Fragment that shows the detail text of a notification message read from the shared
 * NotifyMessageHolder singleton whenever the sub-tab resumes, and blanks that text when the
 * sub-tab is left. newInstance stores tab and sub-tab indexes as arguments; onCreateView binds the
 * views with ButterKnife and wires the back image to a tab switch on MainActivity. The current
 * StreamingNotifyMessage is carried across instance-state saves under a fixed key.
 */
package com.brabetix.streaming.mymenu.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.content.web.NotifyMessageHolder;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.view.StreamingSubTabFragment;

public class NotificationReadMoreFragment extends StreamingSubTabFragment
{

    /**
     * The same Bundle key is used by onSaveInstanceState and onViewStateRestored, so both must
     * keep this exact string.
     */
    private final String keyMessage = "KEY_MESSAGE";

    @BindView(R.id.tv_std_mo_webview_title)
    TextView title;

    @BindView(R.id.detail_textView)
    TextView detailTextView;

    @BindView(R.id.btn_std_mo_webview_back)
    ImageView backButton;

    private StreamingNotifyMessage notifyMessage;

    private MainActivity mainActivity;

    /**
     * Anything reading these arguments must use the exact keys tabIndex and subtabIndex.
     */
    public static NotificationReadMoreFragment newInstance( int tabIndex, int subTabIndex )
    {
        NotificationReadMoreFragment fragment = new NotificationReadMoreFragment();
        Bundle args = new Bundle();
        args.putInt( "tabIndex", tabIndex );
        args.putInt( "subtabIndex", subTabIndex );
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public View onCreateView( @NonNull LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState )
    {
        View rootView = inflater.inflate( R.layout.fm_mo_noti_read_more_view , container , false );
        ButterKnife.bind( this , rootView );
        // The cast requires the hosting activity to be MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = ( MainActivity ) getActivity();
        backButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The tab position is read from the customize manager at click time, not at bind
                // time.
                mainActivity.switchTab( UserSession.getInstance().customizeManager.getMymenuPosition() , 6 , true );
            }
        } );

        return rootView;
    }

    @Override
    public final void doResumeFragment( )
    {
        super.doResumeFragment();
        // Reads the singleton on every resume, so the view shows whichever detail was stored last,
        // and notifyMessage is replaced by the holder's current message.
        notifyMessage = NotifyMessageHolder.getInstance().currentMessage;
        detailTextView.setText( NotifyMessageHolder.getInstance().detail );
    }

    @Override
    public final void doLeaveFragment( )
    {
        super.doLeaveFragment();
        // Clears the text so the previous detail does not show before the next resume fills it
        // again.
        detailTextView.setText( "" );
    }

    @Override
    public void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState(outState);
        // A null notifyMessage is stored as a null entry under the key.
        outState.putSerializable(keyMessage , notifyMessage);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        try
        {
            // When savedInstanceState is null, this call throws NullPointerException, which is
            // caught and printed, leaving notifyMessage unchanged.
            notifyMessage = (StreamingNotifyMessage) savedInstanceState.getSerializable(keyMessage);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }
}
