/*
 * Shows a search page with stored search history from DbDao and a two-column grid of hot goods.
 * Picking a history entry or submitting the search box sends the term to another screen as a
 * sticky BusUtils event, then closes this page. The event key is the "KP商城商品类型" intent extra, and
 * the three other keys are removed first so only one term stays pending. The "热搜商品" extra picks
 * which hot-goods endpoint requestData calls and which screen a tapped product opens. initData
 * must build both adapters before the request runs, because its callback writes into
 * merchandiseAdapter.
 */
package com.velrinix.keepcool.activity.home.kps;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.CommodityDetailsActivity;
import com.velrinix.keepcool.activity.home.kps.search.KeepCoolShoppinglistActivity;
import com.velrinix.keepcool.activity.shopping.AfterShoppingActivity;
import com.velrinix.keepcool.adapter.main.MerchandiseAdapter;
import com.velrinix.keepcool.adapter.main.home.kps.search.SearchHistoryAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.HotGoodsList;
import com.velrinix.keepcool.db.DbDao;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cv_search)
    CardView cvSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;

    /**
     * The initial capacity is only a hint; initData replaces this list with the query result, so
     * the adapter holds whatever rows DbDao returns.
     */
    List<String> list = new ArrayList<>(3);
    SearchHistoryAdapter searchHistoryAdapter;
    MerchandiseAdapter merchandiseAdapter;
    /**
     * Created in initData, so onClick relies on initData having run before it queries or inserts
     * history.
     */
    private DbDao mDbDao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        mDbDao = new DbDao(SearchActivity.this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("搜索");
        searchHistoryAdapter = new SearchHistoryAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setAdapter(searchHistoryAdapter);
        //删除第四条（一共三条）
        if (mDbDao.queryData("").size() > 3) {
            // Removes at most one row per launch, taking the last entry of the list that
            // queryData("") returns. With five stored rows, one is deleted and four are still
            // shown.
            mDbDao.delete(mDbDao.queryData("").get(mDbDao.queryData("").size() - 1));
        }

        // Re-queried after the trim so the adapter shows the shortened history and not the earlier
        // result.
        list = mDbDao.queryData("");
        searchHistoryAdapter.setList(list);

        searchHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The term is the text of the tapped history entry, read from the adapter's data
                // at that position.
                String searchContent = adapter.getData().get(position).toString();
                Bundle bundle = new Bundle();
                // getExtras() and this extra are dereferenced directly, so the page expects to be
                // started with a bundle that carries the mall type.
                String kPMall = getIntent().getExtras().getString("KP商城商品类型");
                // There are four cases and no default, so an unrecognised type posts nothing and
                // the page still closes. Each case removes the other three sticky keys before
                // posting, so a receiver never sees a stale term from another mall.
                switch (kPMall) {
                    case "会员商城":
                        //覆盖
                        BusUtils.removeSticky("福利商城");
                        BusUtils.removeSticky("商品分类");
                        BusUtils.removeSticky("酷养商城");
                        BusUtils.postSticky("会员商城", searchContent);
                        break;
                    case "福利商城":
                        //覆盖
                        BusUtils.removeSticky("会员商城");
                        BusUtils.removeSticky("商品分类");
                        BusUtils.removeSticky("酷养商城");
                        BusUtils.postSticky("福利商城", searchContent);
                        break;
                    case "酷养商城":
                        //覆盖
                        BusUtils.removeSticky("福利商城");
                        BusUtils.removeSticky("会员商城");
                        BusUtils.removeSticky("商品分类");
                        BusUtils.postSticky("酷养商城", searchContent);
                        bundle.putString("KP商城商品类型", "酷养商城");
                        LogUtils.d("酷养商城_商品列表", searchContent);
                        // Only this mall type opens a results screen from here, passing its type
                        // in the bundle. The other types just leave the sticky term for a screen
                        // already in the stack.
                        ActivityUtils.startActivity(bundle, KeepCoolShoppinglistActivity.class);
                        ActivityUtils.finishActivity(KeepCoolShoppinglistActivity.class);
                        break;
                    case "商品分类":
                        //覆盖
                        BusUtils.removeSticky("福利商城");
                        BusUtils.removeSticky("会员商城");
                        BusUtils.removeSticky("酷养商城");
                        BusUtils.postSticky("商品分类", searchContent);
                        bundle.putString("KP商城商品类型", "商品分类");
                        LogUtils.d("商品分类_商品列表", searchContent);
                        break;
                }

                // Runs after every case, so tapping a history entry always leaves this page.
                finish();
            }
        });

        // The same extra is given to the adapter, selects the endpoint below and selects the click
        // target.
        merchandiseAdapter = new MerchandiseAdapter(getIntent().getExtras().getString("热搜商品"));
        rv2.setLayoutManager(new GridLayoutManager(this, 2));
        rv2.setAdapter(merchandiseAdapter);
        merchandiseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("KP商城商品类型", getIntent().getExtras().getString("KP商城商品类型"));
                // The goods id is turned into a string by concatenating it with an empty string,
                // so the detail screen receives text.
                bundle.putString("goodsId", merchandiseAdapter.getItem(position).getGoodsId() + "");

                // Two hot-goods types open CommodityDetailsActivity and the third opens
                // AfterShoppingActivity. Any other value ignores the tap.
                switch (getIntent().getExtras().getString("热搜商品")) {
                    case "热搜商品-福利商城":
                        ActivityUtils.startActivity(bundle, CommodityDetailsActivity.class);
                        break;
                    case "热搜商品-会员商城":
                        ActivityUtils.startActivity(bundle, CommodityDetailsActivity.class);
                        break;
                    case "热搜商品-酷养商城":
                        ActivityUtils.startActivity(bundle, AfterShoppingActivity.class);
                        break;
                }
            }
        });
        // Exactly one endpoint is requested, and only when the extra matches one of the three
        // known values. Otherwise the grid stays empty.
        switch (getIntent().getExtras().getString("热搜商品")){
            case "热搜商品-福利商城":
                requestData("https://shop.example/app-dev/xrapi/flShop/getHotGoodsList", "热搜商品-福利商城");
                break;
            case "热搜商品-会员商城":
                requestData("https://shop.example/app-dev/xrapi/member/getHotGoodsList", "热搜商品-会员商城");
                break;
            case "热搜商品-酷养商城":
                requestData("https://shop.example/app-dev/xrapi/dtGoods/getHotGoodsList", "热搜商品-酷养商城");
                break;
        }

    }

    /**
     * Runs a GET with no parameters. On success the response is parsed into HotGoodsList and its
     * goods list replaces the grid's data. On failure the error message is shown as a short toast.
     */
    private void requestData(String api, String s) {
        OkGoUtils.excuteGet(api, null, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                HotGoodsList hotGoodsList = FastJsonUtils.getModel(rsp, HotGoodsList.class);

                // setNewInstance swaps in the new list in place of the adapter's current data
                // rather than adding to it.
                merchandiseAdapter.setNewInstance(hotGoodsList.getData().getHotGoodsList());
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * The toolbar only closes the page, while the search card runs the same mall dispatch as a
     * history tap, using the typed term.
     */
    @OnClick({R.id.toolbar, R.id.cv_search})
    public void onClick(View view) {
        // When the box is blank, the toast is shown and the screen stays open without posting.
        String searchContent = "";
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.cv_search:
                // The text is trimmed before the length check, so input of only spaces, such as "
                // ", counts as blank.
                if (etSearch.getText().toString().trim().length() == 0) {
                    Toast.makeText(SearchActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    searchContent = etSearch.getText().toString().trim();
                    // hasData is checked before inserting so a repeated term is stored once.
                    // Searching "tea" twice leaves one "tea" row.
                    boolean b = mDbDao.hasData(etSearch.getText().toString().trim());
                    if (!b) {
                        //把它插入到数据库中
                        mDbDao.insertData(etSearch.getText().toString().trim());
                    }
                }

                Bundle bundle = new Bundle();
                String kPMall = getIntent().getExtras().getString("KP商城商品类型");
                // Same four-way dispatch as the history click: the other keys are cleared, then
                // the term is posted under the current mall type.
                switch (kPMall) {
                    case "会员商城":
                        //覆盖
                        BusUtils.removeSticky("福利商城");
                        BusUtils.removeSticky("商品分类");
                        BusUtils.removeSticky("酷养商城");
                        BusUtils.postSticky("会员商城", searchContent);
                        break;
                    case "福利商城":
                        //覆盖
                        BusUtils.removeSticky("会员商城");
                        BusUtils.removeSticky("商品分类");
                        BusUtils.removeSticky("酷养商城");
                        BusUtils.postSticky("福利商城", searchContent);
                        break;
                    case "酷养商城":
                        //覆盖
                        BusUtils.removeSticky("福利商城");
                        BusUtils.removeSticky("会员商城");
                        BusUtils.removeSticky("商品分类");
                        BusUtils.postSticky("酷养商城", searchContent);
                        bundle.putString("KP商城商品类型", "酷养商城");
                        LogUtils.d("酷养商城_商品列表", searchContent);
                        ActivityUtils.startActivity(bundle, KeepCoolShoppinglistActivity.class);
                        ActivityUtils.finishActivity(KeepCoolShoppinglistActivity.class);
                        break;
                    case "商品分类":
                        //覆盖
                        BusUtils.removeSticky("福利商城");
                        BusUtils.removeSticky("会员商城");
                        BusUtils.removeSticky("酷养商城");
                        BusUtils.postSticky("商品分类", searchContent);
                        bundle.putString("KP商城商品类型", "商品分类");
                        LogUtils.d("商品分类_商品列表", searchContent);
                        break;
                }

                // The screen closes once a term was entered, so a search with a term always
                // leaves this page.
                finish();
                break;
        }
    }

}
