/*
 * Lets the user pick a place on a map and returns it as the activity result, or shows a place
 * received earlier. The mode depends on whether the intent carries an AddressItem. In pick mode,
 * each location fix places a marker and zooms in. Once the camera listener is attached, every
 * finished camera move reverse-geocodes the map centre into the list's first row, then adds nearby
 * points of interest after it. Typing runs a keyword search in the current city instead, which
 * replaces the list. The list, the selected index and the mIsAddressSearch flag are shared among
 * these callbacks, and send returns the selected row with a static map URL. In view mode, the map
 * centres on the given item and the picking controls are hidden.
 */
package com.cy.ychat.android.activity.conversion;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.util.BKeyBoardUtils;
import com.cy.ychat.android.util.BToastUtils;

import io.rong.imkit.plugin.location.AMapLocationInfo;
import io.rong.imkit.plugin.location.IMyLocationChangedListener;
import io.rong.imkit.plugin.location.LocationManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 位置选择
 */
public class LocationActivity extends BaseActivity implements
        LocationSource, AMap.OnCameraChangeListener,
        IMyLocationChangedListener,
        PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * The same extra key is read as input in view mode and written as the result when a place is
     * sent.
     */
    public static final String ADDRESS_ITEM = "address_item";
    LinearLayout llytBack;
    TextView tvSend;
    MapView mvMap;
    EditText edtSearch;
    FrameLayout flytTopSearch;
    ImageView ivNowLocation;
    FrameLayout flytMap;
    TextView tvName;
    TextView tvAddress;
    FrameLayout flytAddress;
    ListView lvData;
    ProgressBar pbLoading;
    LinearLayout llytSearch;
    FrameLayout flytSearch;

    private AMap mAMap; // 所要操作的地图对象
    /**
     * Supplied by the map through activate; until then, onMyLocationChanged ignores location
     * updates.
     */
    private OnLocationChangedListener mLocationChangedListener;
    private Handler mHandler;
    /**
     * City from the latest fix, used to limit keyword searches; it stays null until the first fix
     * arrives.
     */
    private String mStrCurCity;
    private GeocodeSearch mGeocodeSearch;
    private PoiItemAdapter mAdapter;
    private double mMyLat;
    private double mMyLng;
    /**
     * Becomes non-null on the first fix, so the current-location button uses it as "a fix exists".
     */
    private String mMyPoi;
    /**
     * The adapter holds this same list, so each change here must be followed by
     * notifyDataSetChanged.
     */
    private List<AddressItem> mDataList = new ArrayList<>();
    private BitmapDescriptor mBitmapDescriptor;
    private Marker mMarker;
    /**
     * Index into mDataList of the row that is checked and would be sent; it is reset to 0 whenever
     * the list is rebuilt.
     */
    private int mSelectedIndex = 0; // 列表选中项的位置
    /**
     * Written by both startSearch and startPoiSearch, so onPoiSearched handles a result according
     * to whichever search started last.
     */
    private boolean mIsAddressSearch; // 是否是搜索地址
    private AddressItem mItem; // 要显示的地址项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loaction);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // 初始化地图（用以创建显示地图）
        mvMap.onCreate(savedInstanceState);
        // Called after mvMap.onCreate because init obtains the map object from the view.
        init();
    }

    private void init() {
        // 定位模式或点地址标记模式点进来
        mItem = (AddressItem) getIntent().getSerializableExtra(ADDRESS_ITEM);
        // 设置列表适配器
        mAdapter = new PoiItemAdapter(LocationActivity.this, mDataList);
        lvData.setAdapter(mAdapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                // The previous row is unchecked through the old index before that index is
                // replaced, so at most one row stays checked.
                mDataList.get(mSelectedIndex).setSelected(false);
                mSelectedIndex = position;
                AddressItem item = mDataList.get(mSelectedIndex);
                item.setSelected(true);
                mAdapter.notifyDataSetChanged();
                LatLng latLng = new LatLng(item.getLat(), item.getLng());
                // Detached during the programmatic move so that onCameraChangeFinish does not
                // clear the list and reset the selection just made. It is reattached when the
                // move finishes or is cancelled.
                mAMap.setOnCameraChangeListener(null);
                CameraUpdate cameraUpdate =
                        CameraUpdateFactory.changeLatLng(latLng); // 改变中心点位置
                mAMap.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        mAMap.setOnCameraChangeListener(LocationActivity.this);
                    }

                    @Override
                    public void onCancel() {
                        mAMap.setOnCameraChangeListener(LocationActivity.this);
                    }
                });
            }
        });

        // 点击顶部搜索按钮
        flytTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the static search bar and shows the edit field in its place; the text
                // watcher below reverses this when the text becomes empty.
                llytSearch.setVisibility(View.INVISIBLE);
                edtSearch.setVisibility(View.VISIBLE);
                edtSearch.requestFocus();
                BKeyBoardUtils.openKeybord(edtSearch, mActivity); // 打开搜索键盘
            }
        });
        // 监听输入：清空时恢复搜索栏，否则开始搜索
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Clearing the text returns to the static bar without searching; any non-empty
                // text starts a keyword search on every change.
                if (s.length() == 0) {
                    llytSearch.setVisibility(View.VISIBLE);
                    edtSearch.setVisibility(View.INVISIBLE);
                } else {
                    startSearch(s.toString()); // 开始搜索
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Created on the main thread in onCreate, so runnables posted from location callbacks run
        // on the UI thread.
        mHandler = new Handler();
        mAMap = mvMap.getMap();
        mAMap.setLocationSource(this);
        // Enabling the location layer makes the map call activate with the listener that draws the
        // blue dot.
        mAMap.setMyLocationEnabled(true); // 显示定位层并可触发定位
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 设置隐藏缩放按钮
        uiSettings.setMyLocationButtonEnabled(false); // 设置隐藏默认定位按钮
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL); // 设置普通地图模式


        // No item in the intent means pick mode, which is reached from the map button; otherwise a
        // sent place is being viewed.
        if (mItem == null) { // 定位模式 从地图点按钮进来
            // 自定义定位蓝点图标
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.rc_ext_my_locator));
            myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
            myLocationStyle.strokeColor(getResources().getColor(R.color.rc_main_theme)); // 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(0);// 设置圆形的填充颜色
            mAMap.setMyLocationStyle(myLocationStyle);

            // 初始化 mGeocodeSearch 地址解析
            mGeocodeSearch = new GeocodeSearch(this);
            mGeocodeSearch.setOnGeocodeSearchListener(this);

            // 设置定位监听
            LocationManager.getInstance().setMyLocationChangedListener(this);

        } else { // 点地址标记模式 点已发送的地图进来
            // Zoom and move are animated as separate updates, and the marker is placed only when
            // the move finishes, so it lands on the item's coordinates.
            CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(17); // 放大倍数
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(mItem.getLat(), mItem.getLng())); // 改变中心点位置
            mAMap.animateCamera(cameraZoom);
            mAMap.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    addLocatedMarker(new LatLng(mItem.getLat(), mItem.getLng()), true);
                }

                @Override
                public void onCancel() {

                }
            });

            // 查看地址界面UI显示
            tvSend.setVisibility(View.INVISIBLE);
            flytTopSearch.setVisibility(View.INVISIBLE);
            ivNowLocation.setVisibility(View.INVISIBLE);
            flytSearch.setVisibility(View.GONE);
            flytAddress.setVisibility(View.VISIBLE);
            // An item without a name is shown with a fixed placeholder label instead of blank
            // text.
            tvName.setText(TextUtils.isEmpty(mItem.getName()) ? "[位置]" : mItem.getName());
            tvAddress.setText(mItem.getAddress());
        }

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyWord = s.toString();
                // Empty text starts no search here, and non-empty text runs the same keyword
                // search as the first watcher.
                if (keyWord.length() == 0) {
                    return;
                }
                startSearch(keyWord);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onMyLocationChanged(final AMapLocationInfo locationInfo) {
        // Fixes that arrive before activate are dropped, because there is no listener yet to show
        // them on the map.
        if (mLocationChangedListener == null) {
            return;
        }
        // Map, marker and list updates are posted so they run on the thread that owns mHandler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (locationInfo != null) {
                    mStrCurCity = locationInfo.getCity(); // 当前城市名字
                    mMyLat = locationInfo.getLat(); // 当前位置纬度
                    mMyLng = locationInfo.getLng(); // 当前位置经度
                    // Street and POI name are joined only to record that a fix exists; the text
                    // itself is not displayed.
                    mMyPoi = locationInfo.getStreet() + locationInfo.getPoiname();
                    Location location = new Location("AMap");
                    location.setLatitude(locationInfo.getLat()); // Latitude 纬度
                    location.setLongitude(locationInfo.getLng()); // Longitude 经度
                    location.setTime(locationInfo.getTime());
                    location.setAccuracy(locationInfo.getAccuracy());
                    mLocationChangedListener.onLocationChanged(location); // 显示系统小蓝点

                    // Passing false pins the marker to the centre pixel of the map, so it tracks
                    // whatever point the camera is showing.
                    addLocatedMarker(new LatLng(mMyLat, mMyLng), false); // 添加位置标记
                    CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(17); // 放大倍数
                    // The camera listener is attached only after this first zoom finishes, so from
                    // then on, dragging the map drives the list.
                    mAMap.animateCamera(cameraZoom, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            mAMap.setOnCameraChangeListener(LocationActivity.this);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    // Reverse-geocodes the fix directly, because the zoom does not produce a
                    // camera-change result for it.
                    startGeocodeSearch(mMyLat, mMyLng);
                } else {
                    BToastUtils.showShort(mActivity, "定位失败！");
                }
            }
        });
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The spinner appears on any camera movement and is hidden in onPoiSearched once results
        // come back.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mDataList.clear();
        // Placeholder row at 0,0 with no name shows while the lookup runs; its zero longitude
        // makes send do nothing until it is replaced.
        AddressItem item = new AddressItem(0, 0, null, "位置...", true);
        mDataList.add(item);
        mSelectedIndex = 0;
        mAdapter.notifyDataSetChanged();
        // Looks up the point now at the centre of the map, which is where the pixel-pinned marker
        // sits.
        startGeocodeSearch(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (result != null) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            // Coordinates come from the query point, the centre that was searched, so the row
            // matches the marker position.
            double lat = result.getRegeocodeQuery().getPoint().getLatitude();
            double lng = result.getRegeocodeQuery().getPoint().getLongitude();
            String formatAddress = result.getRegeocodeAddress().getFormatAddress();
            // 去掉省、市、区
            formatAddress = formatAddress.replace(regeocodeAddress.getProvince(), "").replace(regeocodeAddress.getCity(), "").replace(regeocodeAddress.getDistrict(), "");

            // Replaces the placeholder row with the geocoded address and marks that row selected.
            mDataList.clear();
            AddressItem item = new AddressItem(lat, lng, null, formatAddress, true);
            mDataList.add(item);
            mSelectedIndex = 0;
            mAdapter.notifyDataSetChanged();

            // The nearby search then inserts its results after this address row, which stays at
            // index 0.
            startPoiSearch(lat, lng);
        } else {
            BToastUtils.showShort(mActivity, "定位失败！");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    private void startGeocodeSearch(double lat, double lng) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // Looks up addresses within a 50 metre radius of the point; GeocodeSearch.AMAP sets the
        // coordinate system of the input.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    private void startPoiSearch(double lat, double lng) {
        // False tells onPoiSearched to keep the address row and insert results after it.
        mIsAddressSearch = false;
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // No keyword and no city: the results are limited only by the category list and by the
        // search circle set below.
        PoiSearch.Query query = new PoiSearch.Query("", "住宿服务|风景名胜|商务住宅|政府机构及社会团体|" +
                "科教文化服务|交通设施服务|公司企业|道路附属设施|地名地址信息|公共设施", "");
        query.setPageSize(10);// 每页10条
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        // Circle of 10000 metres around the geocoded point.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 10000));//设置周边搜索的中心点以及区域
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private void startSearch(String key) {
        // True makes onPoiSearched clear the list and select the first result.
        mIsAddressSearch = true;
        // The search is limited to the city of the last fix; before any fix, that city is null.
        PoiSearch.Query query = new PoiSearch.Query(key, "住宿服务|风景名胜|商务住宅|政府机构及社会团体" +
                "|科教文化服务|交通设施服务|公司企业|道路附属设施|地名地址信息|公共设施", mStrCurCity);
        query.setPageSize(10);// 每页10条
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A null or empty result leaves the list unchanged, and the spinner keeps showing.
        if (result != null && result.getPois().size() > 0) {
            if (mIsAddressSearch) {
                mDataList.clear();
                mSelectedIndex = 0;
            }
            pbLoading.setVisibility(View.INVISIBLE);
            int size = result.getPois().size();
            // Walking backwards while inserting at a fixed index keeps the service order: results
            // A, B, C inserted at index 1 give [addr, C], then [addr, B, C], then [addr, A, B, C].
            for (int i = size - 1; i >= 0; i--) {
                PoiItem item = result.getPois().get(i);
                AddressItem addressItem = new AddressItem(item.getLatLonPoint().getLatitude(),
                        item.getLatLonPoint().getLongitude(),
                        item.getTitle(),
                        item.getSnippet(),
                        false);
                // 定位模式：插在第一项（当前位置）之后
                // 搜索模式：插在最前面
                mDataList.add(mIsAddressSearch ? 0 : 1, addressItem);
            }
            mAdapter.notifyDataSetChanged();
            // Scrolls back to the top so the first row is visible after the list is rebuilt.
            lvData.setSelection(0);
            if (mIsAddressSearch) {
                // A simulated click on the first row runs the item listener, which checks the row
                // and moves the camera to it without rebuilding the list.
                lvData.performItemClick(lvData.getChildAt(0), 0, lvData.getItemIdAtPosition(0));
            }
        }
    }

    /**
     * 获取静态地图
     */
    private String getMapUrl(double lat, double lon) {
        // Builds a static map request for the place with longitude before latitude, at zoom 17,
        // scale 2 and 150 by 150, with one marker on the same point.
        String url = "http://restapi.amap.com/v3/staticmap?location=" + lon
                + "," + lat
                + "&zoom=17&scale=2&size=150*150&markers=mid,,A:" + lon + "," + lat +
                "&key=YOUR_AMAP_KEY";
        return url;
    }

    /**
     * 在地图上添加一个位置标记
     */
    private void addLocatedMarker(LatLng latlng, boolean isAddress) {
        // Any earlier marker is removed below, so at most one marker is on the map.
        mBitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.located);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latlng) // 设置Marker的经纬度
                .icon(mBitmapDescriptor); // 设置Marker图标icon

        if (mMarker != null) {
            mMarker.remove();
        }
        mMarker = mAMap.addMarker(markerOptions);
        if (!isAddress) {
            // Pinned to the centre pixel of the view, the marker stays over the camera target as
            // the user drags the map.
            mMarker.setPositionByPixels(mvMap.getWidth() / 2, mvMap.getHeight() / 2);
        } else {
            // In view mode, the marker is fixed to the item's coordinates and moves with the map.
            mMarker.setPosition(latlng);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Saved for onMyLocationChanged, which passes each fix to it to draw the location dot.
        mLocationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    @Override
    protected void onDestroy() {
        mvMap.onDestroy();
        // 移除定位监听
        LocationManager.getInstance().setMyLocationChangedListener(null);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_send:
                // Send does nothing on an empty list or while the first row is still the 0,0
                // placeholder left from a camera move.
                if (mDataList.size() == 0 || mDataList.get(0).getLng() == 0) {
                    return;
                }
                // The checked row is sent, whether it is the geocoded address, a nearby point or a
                // search result.
                AddressItem item = mDataList.get(mSelectedIndex);
                item.setImgUrl(getMapUrl(item.getLat(), item.getLng()));

                Intent intent = new Intent();
                // AddressItem is Serializable, so the whole item with its image URL goes back to
                // the caller in the result intent.
                intent.putExtra(ADDRESS_ITEM, item);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_now_location:
                // Without a fix yet, this asks LocationManager for an update, which later arrives
                // through onMyLocationChanged.
                if (mMyPoi != null) {
                    // The listener is detached during the move and the geocode is started
                    // explicitly, so the list is rebuilt only once.
                    mAMap.setOnCameraChangeListener(null);
                    CameraUpdate cameraUpdate =
                            CameraUpdateFactory.changeLatLng(new LatLng(mMyLat, mMyLng));
                    mAMap.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            mAMap.setOnCameraChangeListener(LocationActivity.this);
                        }

                        @Override
                        public void onCancel() {
                            mAMap.setOnCameraChangeListener(LocationActivity.this);
                        }
                    });
                    startGeocodeSearch(mMyLat, mMyLng);
                } else {
                    LocationManager.getInstance().updateMyLocation();
                }
                break;
        }
    }

    /**
     * A row with a null name is an address-only row, from a geocode result or the placeholder, and
     * the adapter shows its address in the name slot.
     */
    public static class AddressItem implements Serializable {
        private double lat; // 地址纬度
        private double lng; // 地址经度
        private String name; // 地址名字
        private String address; // 地址
        private boolean isSelected; // 是否选中
        private String imgUrl; // 地址图片Url

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public AddressItem(double lat, double lng, String name, String address, boolean
                isSelected) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
            this.address = address;
            this.isSelected = isSelected;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public static class PoiItemAdapter extends BaseAdapter {
        private Activity mActivity;
        /**
         * The constructor replaces this initial list with the activity's own list, so rows reflect
         * the activity's changes after each notify.
         */
        private List<AddressItem> mDataList = new ArrayList<>();

        private PoiItemAdapter(Activity activity, List<AddressItem> dataList) {
            mActivity = activity;
            mDataList = dataList;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // New rows are inflated once and carry their holder in the tag; recycled rows reuse
            // the holder and skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout
                        .itemlist_location, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            AddressItem item = mDataList.get(position);
            // Named rows show the name and the address; unnamed rows put the address in the name
            // view and hide the second line.
            if (item.getName() != null) {
                viewHolder.tvAddress.setVisibility(View.VISIBLE);
                viewHolder.tvName.setText(item.getName());
                viewHolder.tvAddress.setText(item.getAddress());
            } else {
                viewHolder.tvAddress.setVisibility(View.GONE);
                viewHolder.tvName.setText(item.getAddress());
            }
            // The checkmark follows the view's selected state, which is taken from the item's flag
            // on every bind.
            viewHolder.ivSelected.setSelected(item.isSelected);
            return convertView;
        }

        static class ViewHolder {
            TextView tvName;
            TextView tvAddress;
            ImageView ivSelected;

            ViewHolder(View view) {
                // ButterKnife fills the holder's three fields from the row view.
                ButterKnife.bind(this, view);
            }
        }
    }

}
