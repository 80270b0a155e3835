package formatting

typealias AdUnitFormatter = json.AdUnitFormatter
