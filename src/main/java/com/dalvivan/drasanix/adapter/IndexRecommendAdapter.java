/*
 * Renders three article bean types, IndexRepBean.ArticleBean, NotificationDetailRepBean.Article
 * and ZixunArticleBean.Article, into one row layout. Each branch of an instanceof chain binds the
 * title, publish time, page-view count and thumbnail, with mine_banner shown if the thumbnail
 * fails to load. Tapping the row starts WebActivity with the article's url and title as extras. An
 * item of any other type matches no branch, and nothing is bound for it.
 */
package com.dalvivan.drasanix.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.WebActivity;
import com.dalvivan.drasanix.netbean.IndexRepBean;
import com.dalvivan.drasanix.netbean.NotificationDetailRepBean;
import com.dalvivan.drasanix.netbean.ZixunArticleBean;

import java.util.List;

import app.util.DebouncedClickListener;

/**
 * 文章列表适配器
 */

public class IndexRecommendAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * 布局
     *
     * @param date 数据
     */
    public IndexRecommendAdapter(List<T> date) {
        // All three article types share this single row layout. Only the branch chosen in convert
        // differs between them.
        super(R.layout.item_index_recommend_layout, date);
    }

    @Override
    public final void convert(final BaseViewHolder helper, T item) {
        // The three branches are the same apart from the cast. The beans are handled one by one,
        // so a change to the row binding has to be made in all three.
        if (item instanceof IndexRepBean.ArticleBean) {
            IndexRepBean.ArticleBean articleBean = (IndexRepBean.ArticleBean) item;
            helper.setText(R.id.item_index_recommend_name, articleBean.title);
            helper.setText(R.id.item_index_recommend_time, articleBean.publishTime);
            // String.valueOf turns the count into text. For example, 1520 is shown as "1520".
            helper.setText(R.id.item_index_recommend_viewer, String.valueOf(articleBean.pageviews));
            ImageView imageView = helper.getView(R.id.item_index_recommend_icon);
            Glide.with(mContext).load(articleBean.thumbnailUrl).error(R.drawable.mine_banner).into(imageView);
            // The anonymous listener captures item and casts it again when clicked. url and title
            // are therefore read at click time, not at bind time.
            helper.setOnClickListener(R.id.zixun_container, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    // The keys "url" and "title" must match the ones WebActivity reads.
                    intent.putExtra("url", ((IndexRepBean.ArticleBean) item).url);
                    intent.putExtra("title", ((IndexRepBean.ArticleBean) item).title);
                    mContext.startActivity(intent);
                }
            });
        } else if (item instanceof NotificationDetailRepBean.Article) {
            NotificationDetailRepBean.Article articleBean = (NotificationDetailRepBean.Article) item;
            helper.setText(R.id.item_index_recommend_name, articleBean.title);
            helper.setText(R.id.item_index_recommend_time, articleBean.publishTime);
            helper.setText(R.id.item_index_recommend_viewer, String.valueOf(articleBean.pageviews));
            ImageView imageView = helper.getView(R.id.item_index_recommend_icon);
            Glide.with(mContext).load(articleBean.thumbnailUrl).error(R.drawable.mine_banner).into(imageView);
            helper.setOnClickListener(R.id.zixun_container, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", ((NotificationDetailRepBean.Article) item).url);
                    intent.putExtra("title", ((NotificationDetailRepBean.Article) item).title);
                    mContext.startActivity(intent);
                }
            });
        } else if (item instanceof ZixunArticleBean.Article) {
            ZixunArticleBean.Article articleBean = (ZixunArticleBean.Article) item;
            helper.setText(R.id.item_index_recommend_name, articleBean.title);
            helper.setText(R.id.item_index_recommend_time, articleBean.publishTime);
            helper.setText(R.id.item_index_recommend_viewer, String.valueOf(articleBean.pageviews));
            ImageView imageView = helper.getView(R.id.item_index_recommend_icon);
            Glide.with(mContext).load(articleBean.thumbnailUrl).error(R.drawable.mine_banner).into(imageView);
            helper.setOnClickListener(R.id.zixun_container, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", ((ZixunArticleBean.Article) item).url);
                    intent.putExtra("title", ((ZixunArticleBean.Article) item).title);
                    mContext.startActivity(intent);
                }
            });
        }

    }

}
