/*
 * Single banner page that shows the picture of an ad record and opens BannerDetailActivity with
 * that record's id and name when tapped. The record is put into the arguments bundle by
 * newInstance and read back in onCreate, before onCreateView needs it. Because it travels in the
 * arguments, the record also comes back when the system recreates the fragment.
 */
package com.cy.ychat.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BannerDetailActivity;
import com.cy.ychat.android.pojo.BResultAdPicture;

public class BannerFragment extends BaseFragment{


    private final static String RESULT_AD_PICTURE = "ResultAdPicture";

    private BResultAdPicture mBResultAdPicture;

    /**
     * Bound by ButterKnife.bind in onCreateView before the image load uses it.
     */
    ImageView loopImage;

    public static BannerFragment newInstance(BResultAdPicture bResultAdPicture){
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putParcelable(RESULT_AD_PICTURE,bResultAdPicture);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // onCreateView reads this record directly, so the fragment is meant to be created
            // through newInstance.
            mBResultAdPicture=getArguments().getParcelable(RESULT_AD_PICTURE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.fragment_banner,container,false);
        ButterKnife.bind(this,view);
        // Appending "" turns the image value into a String for Glide. The picture is
        // center-cropped into loopImage.
        Glide.with(mActivity).load(mBResultAdPicture.getBannerImg()+"").centerCrop().into(loopImage);
        //点击回调
        view.setOnClickListener(v -> {
            // The listener is on the root view, so a tap anywhere on the page opens the detail
            // screen for this banner.
            startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", mBResultAdPicture.getBannerId()).putExtra("AdName",mBResultAdPicture.getBannerName()));
        });

        return view;
    }


}
