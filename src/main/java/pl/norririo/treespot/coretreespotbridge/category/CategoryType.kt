package pl.norririo.treespot.coretreespotbridge.category

// Kinds of guide items and of their categories (columns item.type, category.type).
enum class CategoryType {
    PLACE,
    TRIP,
    EVENT,
    ARTICLE,
}
