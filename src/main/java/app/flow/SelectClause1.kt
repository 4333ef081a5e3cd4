package app.flow

// Written from its implementor (DeferredImpl): the select clause that a deferred value offers.
interface SelectClause1
