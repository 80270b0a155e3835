package host

typealias ActivityHost = base.BaseActivity
