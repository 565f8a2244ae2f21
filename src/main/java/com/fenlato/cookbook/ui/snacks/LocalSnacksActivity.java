/*
 * Shows a fixed list of regional snack categories, each with a name, a short description and a
 * bundled image, and opens the recipe list for the one tapped. The tapped category's name becomes
 * the list's title, and its id, when a lookup by that name finds one, is passed along too.
 */
package com.fenlato.cookbook.ui.snacks;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.CategoryRepository;
import com.fenlato.cookbook.data.model.Category;
import com.fenlato.cookbook.ui.list.RecipeListActivity;
import com.fenlato.cookbook.ui.list.SnacksAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocalSnacksActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_snacks);

        // 返回
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list is built in code rather than loaded, and its order is the order shown on
        // screen.
        List<Category> list = new ArrayList<>();
        list.add(new Category("广东小吃", "广式点心与甜蜜糖水", R.mipmap.guangdong_snacks));
        list.add(new Category("日式小吃", "和果子与章鱼烧", R.mipmap.rishi_snacks));
        list.add(new Category("北京小吃", "驴打滚与老北京艾窝窝", R.mipmap.beijing_snacks));
        list.add(new Category("川渝小吃", "红油抄手与手工冰粉", R.mipmap.chuanyu_snacks));
        list.add(new Category("江南小吃", "苏式汤包与桂花糕", R.mipmap.jiangnan_snacks));
        list.add(new Category("港式小吃", "鸡蛋仔与菠萝油", R.mipmap.gangshi_snacks));
        list.add(new Category("台湾小吃", "蚵仔煎与大肠包小肠", R.mipmap.taiwan_snacks));
        list.add(new Category("陕西小吃", "肉夹馍与凉皮", R.mipmap.shanbei_snacks));
        list.add(new Category("湖北小吃", "热干面与豆皮", R.mipmap.hubei_snacks));
        
        SnacksAdapter adapter = new SnacksAdapter(list, category -> {
            // The id comes from a lookup by the display name, so the names here act as keys for
            // that lookup.
            String id = CategoryRepository.getInstance(this).findIdByName(category.name);
            Intent intent = new Intent(this, RecipeListActivity.class);
            intent.putExtra("title", category.name);
            // Without an id the recipe list still opens with the title, but receives no classId
            // extra.
            if (id != null) {
                intent.putExtra("classId", id);
            }
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }
}
