/*
 * Maps an integer type to one of four lookups: d asks the container for an Executor bound to the
 * marker class that type selects and wraps the result in W_2. The companion holds one shared
 * instance for each of types 0 to 3.
 */
package app.executor

import e4.d_2
import e4.q_2
import p4.b_2
import V7.W_2
import java.util.concurrent.Executor

class ExecutorComponentFactory(@JvmField val type: Int) : d_2 {

    override fun d(container: b_2): Any? {
        // Types 0, 1 and 2 select d4.a_2, d4.c_2 and d4.b_2; every other value, including 3 for
        // uiExecutor, falls through to d4.d_2.
        return when (type) {
            0 -> W_2(
                container.b(q_2(
                    d4.a_2::class.java, Executor::class.java))
                    )

            1 -> W_2(
                container.b(q_2(
                    d4.c_2::class.java, Executor::class.java))
                    )

            2 -> W_2(
                container.b(
                    q_2(d4.b_2::class.java, Executor::class.java)
                ))

            else -> W_2(container.b(q_2(
                d4.d_2::class.java, Executor::class.java
            )))

        }
    }

    companion object{
        @JvmField val backgroundExecutor: ExecutorComponentFactory = ExecutorComponentFactory(0)
        @JvmField val lightweightExecutor: ExecutorComponentFactory = ExecutorComponentFactory(1)
        @JvmField val blockingExecutor: ExecutorComponentFactory = ExecutorComponentFactory(2)
        @JvmField val uiExecutor: ExecutorComponentFactory = ExecutorComponentFactory(3)
    }
}
