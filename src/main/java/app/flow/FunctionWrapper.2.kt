package app.flow

class FunctionWrapper(val function: (Int, Any?) -> Unit) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val intValue = (p1 as Number).toInt()
        function(intValue, p2)
        return p2
    }
}
