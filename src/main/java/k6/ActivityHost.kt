package k6

typealias ActivityHost = base.BaseActivity
