/*
 * Shows one recipe as a detail page, taking it from DataLink.checkCookRecipes: its cover, name and
 * score, one inflated row per ingredient and per cooking step, and a tip card shown only when the
 * tip is non-empty. The local CookRecipesDao decides whether the recipe counts as collected.
 * isCollection holds that state, and changeCollectionView keeps the button's background, label and
 * colour in step with it. The presenter callbacks success and failed become Messages for the
 * handler, which closes the loading dialog and shows error toasts.
 */
package com.fenlato.cookbook.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.core.DataLink;
import com.fenlato.cookbook.database.CookRecipesDao;
import com.fenlato.cookbook.presenter.CookPresenter;
import com.fenlato.cookbook.presenter.entity.CookRecipes;
import com.fenlato.cookbook.presenter.entity.CookRecipesDetailMaterial;
import com.fenlato.cookbook.presenter.entity.CookRecipesDetailProcess;
import com.fenlato.cookbook.presenter.view.ICookView;
import com.fenlato.cookbook.utils.ToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

@Page(anim = CoreAnim.none)
public class CookRecipesDetailFragment extends BaseFragment implements ICookView {
    @BindView(R.id.cover)
    ImageView cover;

    @BindView(R.id.name)
    TextView cookName;

    @BindView(R.id.score)
    TextView score;

    @BindView(R.id.collectionBtn)
    LinearLayout collectionBtn;

    @BindView(R.id.collectionBtnText)
    TextView collectionBtnText;

    @BindView(R.id.ingredient)
    TextView ingredient;

    @BindView(R.id.tipCardView)
    CardView tipCardView;

    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.materialCardView)
    CardView materialCardView;

    @BindView(R.id.materialLayout)
    LinearLayout materialLayout;

    @BindView(R.id.stepCardView)
    CardView stepCardView;

    @BindView(R.id.cookingLayout)
    LinearLayout cookingLayout;

    /**
     * Local store of collected recipes; a record with the recipe's id is what marks it as
     * collected.
     */
    CookRecipesDao cookRecipesDao;

    /**
     * Id of the shown recipe, set by loadData. It stays 0 when there is no recipe, and the
     * collection button deletes by it.
     */
    int cookId = 0;

    CookPresenter cookPresenter;
    MiniLoadingDialog mLoadingDialog;

    /**
     * Written by changeCollectionView, and flipped by the button click just before the button is
     * redrawn.
     */
    boolean isCollection = false;

    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * built the fragment. Every message first dismisses the loading dialog, whatever its code.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    break;
                case 3:
                    // Code 3 expects a Boolean in obj. Only false leads to the error toast.
                    if(!(Boolean) msg.obj){
                        ToastUtils.error("操作失败");
                    }
                    break;
                case 100:
                    ToastUtils.error((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        StatusBarUtils.translucent(getActivity());
        StatusBarUtils.setStatusBarLightMode(getActivity());

        // The DAO must exist before loadData runs, because loadData queries it for the collection
        // state.
        cookRecipesDao = new CookRecipesDao(getContext());
        // presenter初始化
        cookPresenter = new CookPresenter(this);

        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "操作中...");

        // Reads the shared recipe set by the page that opened this one. A null value leaves the
        // layout as inflated.
        loadData(DataLink.checkCookRecipes);
    }

    /**
     * Rows are only appended and the layouts are not emptied first, so each view is expected to
     * get one call.
     */
    private void loadData(CookRecipes cookRecipes) {
        if( cookRecipes != null ){
            cookId = cookRecipes.getId();
            cookName.setText(cookRecipes.getName());
            score.setText(cookRecipes.getScore());
            Glide.with(getContext()).load(cookRecipes.getCover()).placeholder(R.color.white).error(R.color.white).into(cover);

            // Collected means the DAO returns a record for this id; no record gives false.
            boolean collectionState = cookRecipesDao.findById(cookRecipes.getId()) != null;
            changeCollectionView(collectionState);

            DataLink.initMaterialAndProcess(cookRecipes);

            List<CookRecipesDetailMaterial> materialList = cookRecipes.getMaterials();
            if( materialList != null && materialList.size() > 0 ){
                for (final CookRecipesDetailMaterial cookRecipesDetailMaterial : materialList){
                    // Inflated with no parent, so the item root's layout attributes are not
                    // applied; addView gives it default LinearLayout parameters.
                    View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.cook_detail_material_item, null, false);
                    ((TextView)viewItem.findViewById(R.id.name)).setText(cookRecipesDetailMaterial.getName());
                    ((TextView)viewItem.findViewById(R.id.amount)).setText(cookRecipesDetailMaterial.getAmount());
                    materialLayout.addView(viewItem);
                }
            }else{
                // A null or empty list hides the whole ingredient card.
                materialCardView.setVisibility(View.GONE);
            }

            List<CookRecipesDetailProcess> processList = cookRecipes.getProcesses();
            if( processList != null && processList.size() > 0 ){
                for (final CookRecipesDetailProcess cookRecipesDetailProcess: processList){
                    // Step 2 gets the label "步骤 2". Its text has each "<br />" turned into a line
                    // break, so "a<br />b" shows as two lines.
                    View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.cook_detail_process_item, null, false);
                    ((TextView)viewItem.findViewById(R.id.step)).setText("步骤 " + cookRecipesDetailProcess.getStep());
                    ((TextView)viewItem.findViewById(R.id.text)).setText(cookRecipesDetailProcess.getText().replaceAll("<br />","\n"));

                    ImageView imageView = viewItem.findViewById(R.id.cover);
                    // The step image is shown only when the step has a URL. Otherwise it is
                    // removed from the layout, leaving no blank gap.
                    if( !StringUtils.isEmpty(cookRecipesDetailProcess.getUrl()) ){
                        imageView.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(cookRecipesDetailProcess.getUrl()).placeholder(R.color.white).error(R.color.white).into(imageView);
                    }else {
                        imageView.setVisibility(View.GONE);
                    }

                    cookingLayout.addView(viewItem);
                }
            }else{
                stepCardView.setVisibility(View.GONE);
            }
            // An empty tip hides the card. Otherwise the card keeps its layout visibility and gets
            // the text.
            if( StringUtils.isEmpty(cookRecipes.getTip()) ){
                tipCardView.setVisibility(View.GONE);
            }else{
                tip.setText(cookRecipes.getTip());
            }
        }
    }

    /**
     * When collected, the button gets the filled background, the label "已收藏" and white text.
     * Otherwise it gets the other background, the label "收藏" and the primary colour.
     */
    private void changeCollectionView(boolean isCollection) {
        this.isCollection = isCollection;
        collectionBtn.setBackgroundResource(isCollection ? R.drawable.cook_detail_btn_bg : R.drawable.cook_detail_unbtn_bg);
        collectionBtnText.setText(isCollection ? "已收藏" : "收藏");
        collectionBtnText.setTextColor(getColor(isCollection ? R.color.white : R.color.colorPrimary));
    }

    @OnClick({R.id.collectionBtn, R.id.back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                popToBack();
                break;
            case R.id.collectionBtn:
                isCollection = !isCollection;
                if (isCollection) {
                    // Saves the shared DataLink recipe, the object that loadData displayed.
                    // Removal below goes by cookId instead.
                    cookRecipesDao.save(DataLink.checkCookRecipes);
                } else {
                    cookRecipesDao.deleteById(cookId);
                }
                changeCollectionView(isCollection);
                break;
        }
    }

    /**
     * Hands presenter results to the handler, with the presenter's code in what and the result in
     * obj, so the view work runs on the handler's looper.
     */
    @Override
    public void success(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

    @Override
    public void failed(String errorMsg) {
        Message msg = new Message();
        msg.obj = errorMsg;
        msg.what = 100;
        handler.sendMessage(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cook_recipes_detail;
    }

    /**
     * No title bar is supplied. The layout's back view, handled in onViewClicked, closes the page.
     */
    @Override
    protected TitleBar initTitle() {
        return null;
    }
}
