/*
 * Shows the poem collection from Dao in a list and lets the user narrow it through one popup with
 * three modes: text search in a chosen field, filter by poem type, or filter by poet. Every filter
 * calls dao.queryFind with a mode code and gives the result to PoemAdapter.setData. The adapter
 * then lists whatever the last query returned. Saved poems are tracked as a list of uuids that is
 * mirrored as JSON into SharedPreferences after each change; the star icon on each row is drawn
 * from that list through Jianyan. The activity registers itself with Myapplication while alive.
 */
package cn.solnero.tangdysnatys.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.solnero.tangdysnatys.R;
import cn.solnero.tangdysnatys.bean.Dao;
import cn.solnero.tangdysnatys.model.AuthorVo;
import cn.solnero.tangdysnatys.model.Poem;
import cn.solnero.tangdysnatys.util.CharacterParser;
import cn.solnero.tangdysnatys.util.PinyinComparator;
import cn.solnero.tangdysnatys.util.PinyingAuthor;
import cn.solnero.tangdysnatys.util.Reslve;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MainActivity extends BaseActivity {

    /**
     * Receives every poem from LoadInitData and then serves as the adapter's first backing list.
     */
    public List<Poem> loadedPoems = new ArrayList<Poem>();
    private TextView lovew, shige, zhujie, shirenn, title;//查阅,诗歌,注解,诗人
    private EditText check_et;
    private ListView listview, shi_listview, shi_listview2;
    public PoemAdapter adapter;
    /**
     * Ends up holding the checked flag of the last saved poem that onLoadInfo reads, and stays
     * false when there are none.
     */
    public static boolean f2;
    /**
     * Uuids of the poems the user starred. It is restored from preferences, grown by save, shrunk
     * by remove, and rewritten to preferences as JSON after each change.
     */
    private List<Integer> issaveList = new ArrayList<Integer>();
    public List<Poem> listpoems = new ArrayList<Poem>();//全部的集合
    public List<Poem> listpoems2 = new ArrayList<Poem>();//已收藏的诗歌
    private Map<Integer, Poem> maps = new HashMap<Integer, Poem>();
    public List<Map<Integer, Poem>> listmaps = new ArrayList<Map<Integer, Poem>>();
    private Dao dao;
    private Context mContext;
    private SharedPreferences sp;
    private TextView qi_certain, qi_rhyme, qi_gushi;
    private TextView wu_certain, wu_rhyme, wu_gushi, yue_hu;
    /**
     * Search mode handed to dao.queryFind with the typed text. Tapping title sets 1, shige sets 2,
     * zhujie sets 3 and shirenn sets 6. It is static, so it outlives the popup, but opening the
     * search frame resets it to 1.
     */
    public static int TYPE = 0;
    /**
     * Order matters: list position + 1 becomes POEM_TYPE, so "五言古诗" queries type "1" and "乐府"
     * queries type "7".
     */
    public static String[] poemTypes = {"五言古诗", "七言古诗", "五言律诗", "七言律诗", "五言绝句", "七言绝句", "乐府"};
    /**
     * Popup currently open, or null after closePopupWindow dismisses it; getPopupWindow uses the
     * null check to decide between opening and closing.
     */
    private PopupWindow pop;
    private WindowManager windowManager;
    /**
     * t_str keeps the label text of the chosen search field; e_str keeps the text typed into
     * check_et.
     */
    private String t_str, e_str;
    private ImageView pop_chazhao;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    private PinyingAuthor pinyingAuthor;

    /**
     * Set to 1..7 from the poemTypes row the user tapped and sent as a string to dao.queryFind
     * with mode 4.
     */
    public static int POEM_TYPE = 0;
    public static boolean f = false;
    private Myapplication myapplication;
    boolean clickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        myapplication = (Myapplication) getApplication();
        // Lets other code reach this activity through Myapplication.getMain until onDestroy clears
        // it.
        myapplication.setMain(this);
        mContext = this;
        // Called after setContentView because it looks up views, and after mContext is set because
        // Dao is built from it.
        onLoadInfo();
        lovew = (TextView) findViewById(R.id.lovew);
        lovew.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LoveActivity.class));
            }
        });
    }

    /**
     * Restores the saved-uuid list, opens the Dao, reads the saved poems, then binds the main list
     * and its click handler. The later steps need sp and dao from the earlier ones.
     */
    public void onLoadInfo() {
        characterParser = CharacterParser.getInstance();
        sp = getSharedPreferences("issaveList", Context.MODE_PRIVATE);
        String issaveStr = sp.getString("issave", "");
        // A missing or empty preference keeps the empty list from the field initializer.
        if (StringUtils.isNotEmpty(issaveStr)) {
            issaveList = JSON.parseObject(issaveStr, ArrayList.class);
        }
        dao = new Dao(mContext);
        listpoems2.addAll(dao.queryFindSavePoem());
        for (int i = 0; i < listpoems2.size(); i++) {
            f2 = listpoems2.get(i).isChecked();
        }
        listview = (ListView) findViewById(R.id.main_listview);
        // Needs listview and dao assigned just above; InitAdapter queries dao and sets the adapter
        // on listview.
        InitAdapter();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position indexes the adapter's current list, so after a filter the tapped row
                // opens the filtered poem. Only the title goes to ShiInfoActivity, and rows with a
                // null or blank title open nothing.
                String title = adapter.getData().get(position).getPoem_title();
                if (title != null && !"".equals(title.trim())) {
                    Intent intent = new Intent(mContext, ShiInfoActivity.class);
                    intent.putExtra("title", adapter.getData().get(position).getPoem_title());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches the whole collection with mode 0 and appends it, so each extra call adds every row
     * again.
     */
    public void LoadInitData() {
        loadedPoems.addAll(dao.queryFind(null, 0));
        Log.i("ppp",loadedPoems.size()+"tttt22");
    }

    public void InitAdapter() {
        pinyinComparator = new PinyinComparator();
        pinyingAuthor = new PinyingAuthor();
        // Reuses an existing adapter, so a repeat call rebinds data without creating a new one.
        if (adapter == null) {
            adapter = new PoemAdapter();
        }
        // LoadInitData appends to loadedPoems, and setData keeps that same list, so the adapter and
        // loadedPoems share one list object.
        LoadInitData();
        adapter.setData(loadedPoems);
        listview.setAdapter(adapter);
    }

    /**
     * Binds a list of Poem to rows showing "title一author", a type label and a star. The star is
     * also the button that saves the poem.
     */
    public class PoemAdapter extends BaseAdapter {
        /**
         * Shadows the activity's listpoems; inside the adapter this name means the list set by
         * setData, and it is null until setData runs.
         */
        private List<Poem> listpoems;

        @Override
        public int getCount() {
            return listpoems.size();
        }

        public void setData(List<Poem> lists) {
            // ReslveSortLetters returns its argument unchanged, so the adapter keeps the caller's
            // list, not a copy.
            this.listpoems = ReslveSortLetters(lists);
            notifyDataSetChanged();
        }

        public List<Poem> getData() {
            return this.listpoems;
        }

        @Override
        public Object getItem(int position) {
            return listpoems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so it changes whenever setData swaps the list.
            return position;
        }

        class ViewHolder {
            TextView poem_title, poem_author, poem_type;
            ImageView imageview;
        }

        private boolean fflag = false;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_poem_listview_item, null);
                holder = new ViewHolder();
                holder.poem_title = (TextView) convertView.findViewById(R.id.poem_title);
                holder.poem_author = (TextView) convertView.findViewById(R.id.poem_author);
                holder.poem_type = (TextView) convertView.findViewById(R.id.poem_type);
                holder.imageview = (ImageView) convertView.findViewById(R.id.xing_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text and star are set only for a non-null poem; the click listener below is attached
            // regardless.
            if (listpoems != null && listpoems.size() > 0 && listpoems.get(position) != null) {
                holder.poem_title.setText(listpoems.get(position).getPoem_title() + "一" + listpoems.get(position).getPoem_author());
                // The stored type code is turned into a display label by Reslve.ReslveType.
                holder.poem_type.setText(Reslve.ReslveType(listpoems.get(position).getPoem_type()));
                // xingtwo marks a uuid already in issaveList, and xingone marks every other poem.
                if (Jianyan(listpoems.get(position).getUuid())) {
                    holder.imageview.setBackground(getResources().getDrawable(R.drawable.xingtwo));
                } else {
                    holder.imageview.setBackground(getResources().getDrawable(R.drawable.xingone));
                }
            }
            // The listener is attached again on each bind, so the captured position matches the
            // row's current poem even after the view has been recycled.
            holder.imageview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.i("hgj", position + "--index--");
                    // A poem whose uuid is already listed skips the database and only shows a
                    // toast.
                    if (!Jianyan(listpoems.get(position).getUuid())) {
                        // dao.SavePoems returns 1 when the poem already exists, 2 on failure and 3
                        // on success. Only 3 records the uuid and redraws, which turns the star
                        // into xingtwo.
                        int what = dao.SavePoems(listpoems.get(position));
                        switch (what) {
                            case 2:
                                ShowToast("收藏失败");
                                break;
                            case 3:
                                ShowToast("已成功将该唐诗添加到收藏列表");
                                save(listpoems.get(position).getUuid());
                                adapter.notifyDataSetChanged();
                                break;
                            case 1:
                                ShowToast("该唐诗已存在");
                                break;

                            default:
                                break;
                        }
                    } else {
                        ShowToast("已经收藏过了");
                    }
                }
            });

            return convertView;
        }
    }

    //启动搜索
    public void showPopupWindow(View v) {
        View pop_view = getLayoutInflater().inflate(R.layout.activity_chazhao, null);
        FrameLayout c_frame = (FrameLayout) pop_view.findViewById(R.id.chazhao_framelayout);
        FrameLayout l_frame = (FrameLayout) pop_view.findViewById(R.id.leixin_framelayout);
        FrameLayout s_frame = (FrameLayout) pop_view.findViewById(R.id.shiren_framelayout);
        if (v.getId() == R.id.chazhao) {
            c_frame.setVisibility(View.VISIBLE);
            l_frame.setVisibility(View.GONE);
            s_frame.setVisibility(View.GONE);
            title = (TextView) pop_view.findViewById(R.id.title);
            shige = (TextView) pop_view.findViewById(R.id.shige);
            zhujie = (TextView) pop_view.findViewById(R.id.zhujie);
            shirenn = (TextView) pop_view.findViewById(R.id.shirenn);
            check_et = (EditText) pop_view.findViewById(R.id.check_et);
            pop_chazhao = (ImageView) pop_view.findViewById(R.id.pop_chazhao);
            // Title search is the default each time the search frame opens, matching t_str read
            // just below.
            TYPE = 1;
            t_str = title.getText().toString();
            title.setOnClickListener(new SearchClickListener());
            shige.setOnClickListener(new SearchClickListener());
            zhujie.setOnClickListener(new SearchClickListener());
            shirenn.setOnClickListener(new SearchClickListener());
            pop_chazhao.setOnClickListener(new SearchClickListener());
        } else if (v.getId() == R.id.leixing) {
            l_frame.setVisibility(View.VISIBLE);
            c_frame.setVisibility(View.GONE);
            s_frame.setVisibility(View.GONE);
            shi_listview2 = (ListView) pop_view.findViewById(R.id.shi_listview2);
            ArrayAdapter<String> s_adapter = new ArrayAdapter<String>(mContext,
                    R.layout.pop_shi_listview_item, R.id.p_author, poemTypes);
            shi_listview2.setAdapter(s_adapter);
            shi_listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    ShowToast("正在加速为您查询,请稍后.....");
                    POEM_TYPE = position + 1;
                    // Mode 4 filters by type code; the list jumps back to the top and the popup
                    // closes, because pop is showing at that point.
                    adapter.setData(dao.queryFind(POEM_TYPE + "", 4));
                    listview.setSelection(0);
                    closePopupWindow(view);
                }
            });
        } else if (v.getId() == R.id.shiren) {
            s_frame.setVisibility(View.VISIBLE);
            c_frame.setVisibility(View.GONE);
            l_frame.setVisibility(View.GONE);
            ArrayList<String> authors = dao.queryAuthors();
            // Wraps each author name with its sort letter so pinyingAuthor can order them.
            List<AuthorVo> authorVos = ReslveAuthor(authors);
            // Sorting happens before the name array is built, so a tapped row position indexes the
            // same name in authorNames.
            Collections.sort(authorVos, pinyingAuthor);
            final String[] authorNames = new String[authorVos.size()];
            for (int i = 0; i < authorVos.size(); i++) {
                authorNames[i] = authorVos.get(i).getName();
            }
            Log.i("eee", authorNames.length + "");
            shi_listview = (ListView) pop_view.findViewById(R.id.shi_listview);
            ArrayAdapter<String> s_adapter = new ArrayAdapter<String>(mContext,
                    R.layout.pop_shi_listview_item, R.id.p_author, authorNames);
            shi_listview.setAdapter(s_adapter);
            shi_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    ShowToast("正在加速为您查询,请稍后....");
                    // Mode 5 filters by author name; authorNames is final so this listener can
                    // read it.
                    adapter.setData(dao.queryFind(authorNames[position], 5));
                    listview.setSelection(0);
                    closePopupWindow(view);
                }
            });
        }
        // The constructor gets v as its content, but setContentView replaces it with pop_view.
        // Focusable is true so check_et can receive typing.
        pop = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        pop.setContentView(pop_view);
        pop.setFocusable(true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setBackgroundDrawable(getResources().getDrawable(R.color.whilte));
        pop.setAnimationStyle(R.style.mypopwindow);
        // Shown at vertical centre with zero offsets, anchored to the tapped tab's window.
        pop.showAtLocation(v, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Dismisses the open popup and forgets it; when none is showing it opens one for v instead.
     */
    public void closePopupWindow(View v) {
        if (pop != null && pop.isShowing()) {
            Log.i("aaa", "bbbb");
            pop.dismiss();
            pop = null;
            Log.i("aaa", "ccccc");
        } else {
            showPopupWindow(v);
        }
    }

    /**
     * Toggles the popup. Example: with the type popup open, tapping the poet tab closes it, and a
     * second tap opens the poet popup.
     */
    public void getPopupWindow(View v) {
        if (pop != null) {
            closePopupWindow(v);
        } else {
            showPopupWindow(v);
        }
    }

    public void tabOnclick(View v) {
        switch (v.getId()) {
            case R.id.lovew:
                startActivity(new Intent(mContext, LoveActivity.class));
                break;
            case R.id.quanbu:
                // Fetches the whole collection once for both the size check and the reset.
                ArrayList<Poem> list = dao.queryFind(null, 0);
                // Both branches show the same toast, but only a size mismatch replaces the
                // adapter's list with the full one.
                if (listpoems.size() == list.size()) {
                    ShowToast("已经是全部诗集");
                    listview.setSelection(0);
                    break;
                } else {
                    ShowToast("已经是全部诗集");
                    adapter.setData(list);
                    listview.setSelection(0);
                }
                break;
            case R.id.chazhao://查找
                getPopupWindow(v);
                break;
            case R.id.leixing://类型
                getPopupWindow(v);
                break;
            case R.id.shiren://诗人
                getPopupWindow(v);
                break;
            default:
                break;
        }
    }

    //查找的点击事件
    class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Drawable drawable = getResources().getDrawable(R.drawable.group);
            Drawable drawable2 = getResources().getDrawable(R.drawable.group1);
            // setCompoundDrawables draws using each drawable's own bounds, so the bounds must be
            // set first or the icons do not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            switch (v.getId()) {
                case R.id.title:
                    TYPE = 1;
                    t_str = title.getText().toString();
                    title.setCompoundDrawables(drawable, null, null, null); //设置左图标
                    shige.setCompoundDrawables(drawable2, null, null, null);
                    zhujie.setCompoundDrawables(drawable2, null, null, null);
                    shirenn.setCompoundDrawables(drawable2, null, null, null);
                    break;
                case R.id.shige:
                    TYPE = 2;
                    t_str = shige.getText().toString();
                    shige.setCompoundDrawables(drawable, null, null, null); //设置左图标
                    title.setCompoundDrawables(drawable2, null, null, null);
                    zhujie.setCompoundDrawables(drawable2, null, null, null);
                    shirenn.setCompoundDrawables(drawable2, null, null, null);
                    break;
                case R.id.zhujie:
                    TYPE = 3;
                    t_str = zhujie.getText().toString();
                    zhujie.setCompoundDrawables(drawable, null, null, null); //设置左图标
                    shige.setCompoundDrawables(drawable2, null, null, null);
                    title.setCompoundDrawables(drawable2, null, null, null);
                    shirenn.setCompoundDrawables(drawable2, null, null, null);
                    break;
                case R.id.shirenn:
                    TYPE = 6;
                    t_str = shirenn.getText().toString();
                    shirenn.setCompoundDrawables(drawable, null, null, null); //设置左图标
                    title.setCompoundDrawables(drawable2, null, null, null);
                    shige.setCompoundDrawables(drawable2, null, null, null);
                    zhujie.setCompoundDrawables(drawable2, null, null, null);
                    break;
                case R.id.pop_chazhao:
                    e_str = check_et.getText().toString();

                    // TextUtils.isEmpty covers null and "", and the third test catches a single
                    // space; any other whitespace still goes to the query.
                    if (TextUtils.isEmpty(e_str) || "".equals(e_str) || " ".equals(e_str)) {
                        // An empty query resets to the full list only when the sizes differ, then
                        // closes the popup either way.
                        if (listpoems.size() != dao.queryFind(null, 0).size()) {
                            ShowToast("已经是全部诗集");
                            adapter.setData(dao.queryFind(null, 0));
                            listview.setSelection(0);
                        }
                        closePopupWindow(v);
                        break;
                    }
                    // Runs the query with the field chosen by TYPE; mode 1 applies if the user
                    // typed without picking a field.
                    ArrayList<Poem> lists = dao.queryFind(e_str, TYPE);
                    // With no results the popup stays open so the text can be edited and searched
                    // again.
                    if (lists == null || lists.size() <= 0) {
                        ShowToast("请输入正确内容再进行搜索");
                        break;
                    }
                    ShowToast("正在加速为您查询,请稍后.....");
                    adapter.setData(lists);
                    listview.setSelection(0);
                    closePopupWindow(v);
                    break;
                default:
                    break;
            }
        }
    }

    public void ShowToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * True for two seconds after a first back press; onKeyDown uses it to tell a first press from
     * a second.
     */
    private boolean isExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // first back press only warns; a second one within two seconds is passed on
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (isExit == false)) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2 * 1000);
            // Returns without calling super, so the default back handling does not run and the
            // activity stays.
            return false;
        } else {
            // A second back press inside the window, or any other key, gets the normal handling,
            // and for back that leaves the activity.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Appends without a duplicate check; the star click only reaches here after Jianyan returned
     * false. commit writes the whole list synchronously.
     */
    public void save(int id) {
        issaveList.add(id);
        Log.i("hgj", id + "----");
        sp.edit().putString("issave", JSON.toJSONString(issaveList)).commit();
    }

    /**
     * Looks at all the poems, not only the listed ones, and matches by title; it removes the first
     * matching uuid and returns, and does nothing if no poem has that title.
     */
    public void remove(String title) {// 去除=收藏集合
        Log.i("hgj", title + "传入的标题");
        List<Poem> all = dao.queryFind(null, 0);
        for (int i1 = 0; i1 < all.size(); i1++) {
            Log.i("hgj", all.get(i1).getPoem_title() + "集合中的标题");
            if (all.get(i1).getPoem_title().equals(title)) {
                Log.i("hgj", "标题匹配");
                for (int j = 0; j < issaveList.size(); j++) {
                    // issaveList.remove(j) takes the int index, so it drops that position rather
                    // than searching for a value.
                    if (issaveList.get(j) == all.get(i1).getUuid()) {
                        Log.i("hgj", "UUid匹配");
                        issaveList.remove(j);
                        sp.edit().putString("issave", JSON.toJSONString(issaveList)).commit();
                        // Redraws so the removed poem's star turns back to xingone.
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Linear scan that stops at the first match; an empty list gives false.
     */
    public boolean Jianyan(int id) {
        boolean z = false;
        for (int i = 0; i < issaveList.size(); i++) {
            if (issaveList.get(i) == id) {
                z = true;
                break;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference so the application no longer points at a destroyed activity.
        myapplication.setMain(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page resume to StatService; onPause reports the matching pause.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    public List<Poem> ReslveSortLetters(List<Poem> poems) {
        return poems;
    }

    /**
     * Gives each author the first letter of its spelling from characterParser, upper-cased, or "#"
     * when that letter is not A–Z. getSelling must return at least one character, or substring
     * throws.
     */
    public List<AuthorVo> ReslveAuthor(List<String> authors) {
        List<AuthorVo> authorVos = new ArrayList<AuthorVo>();
        for (int i = 0; i < authors.size(); i++) {
            AuthorVo authorVo = new AuthorVo();
            authorVo.setName(authors.get(i));
            String sortString = characterParser.getSelling(authors.get(i)).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                authorVo.setSortLetters(sortString.toUpperCase());
            } else {
                authorVo.setSortLetters("#");
            }
            authorVos.add(authorVo);
        }
        return authorVos;

    }
}
