package app.flow

// A node of the JSON holder tree: the root JsonHolder or a JsonSection under it (a section's parent).
interface Lifecycle
