package app.flow

/** The object that Utils.readStaticField reads from a static field of a class looked up at run time. */
interface ReflectedInstance
