package pl.norririo.treespot.guideCommon.article.list

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.treespot.guideCommon.article.Article

class ArticleList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<Article>(context, attrs)
