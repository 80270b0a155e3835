package adapter

typealias MainPagerAdapter = app.coloring.adapter.TemplatePagerAdapter
