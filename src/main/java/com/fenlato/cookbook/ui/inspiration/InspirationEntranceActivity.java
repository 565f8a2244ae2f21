/*
 * Shows a fixed menu of three meal slots and opens InspirationActivity for the one tapped. Each
 * slot has a time range, title, blurb, image and type key. The tapped item's title and type travel
 * as the "title" and "type" extras, which InspirationActivity reads to set its heading and pick
 * its meal filter.
 */
package com.fenlato.cookbook.ui.inspiration;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.ui.adapter.InspirationAdapter;

import java.util.ArrayList;
import java.util.List;

public class InspirationEntranceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspiration_entrance);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        setupInspiration();
    }

    private void setupInspiration() {
        RecyclerView rv = findViewById(R.id.rv_inspiration);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // The action strings here must match the types InspirationActivity maps to time codes. Any
        // other string leaves its time filter unset.
        List<InspirationAdapter.InspirationItem> list = new ArrayList<>();
        list.add(new InspirationAdapter.InspirationItem("07:00 - 09:00", "元气早餐", "开启活力一天的营养组合...",
                R.mipmap.zaocan, "breakfast"));
        list.add(new InspirationAdapter.InspirationItem("14:00 - 16:00", "惬意下午茶", "午后时光的精致甜点与饮品...", R.mipmap.xiawucha,
                "afternoon"));
        list.add(new InspirationAdapter.InspirationItem("21:00 - 23:00", "深夜食堂", "安抚味蕾的治愈系深夜小食...", R.mipmap.xiaoye,
                "midnight"));

        InspirationAdapter adapter = new InspirationAdapter(list, item -> {
            Intent intent = new Intent(this, InspirationActivity.class);
            intent.putExtra("title", item.title);
            intent.putExtra("type", item.action); // The item's action is the meal type
            startActivity(intent);
        });

        rv.setAdapter(adapter);
    }
}
