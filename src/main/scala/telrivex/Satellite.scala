/*
 * Holds a satellite's settings in plain mutable objects. Satellite keeps lists of column
 * expressions, table references, filter strings and save targets. Table, ChangedUnchanged,
 * SaveMod, HashList and Julian each pair two strings. No method here computes anything: each
 * getter returns its field and each setter replaces it. Setters end in a single underscore rather
 * than `_=`, so `obj.field = value` does not reach them and callers must write
 * `obj.field_(value)`.
 */
package telrivex

/**
 * SatelliteParamDF sets only tables, selectQuery, excludeInHashQuery, fullJoinQuery, partitions,
 * latest and historical. The other fields stay null until a setter is called.
 */
class Satellite {
  /**
   * `= _` sets every field to its default, null. A getter called before its setter returns null,
   * not an empty list or string.
   */
  private var _selectQuery: List[String] = _
  private var _excludeInHashQuery: List[String] =_
  private var _tables:List[Table] = _
  private var _fullJoinQuery: String = _
  private var _deltaCurrent: List[String] = _
  private var _hasDeltaFilter:String = _
  private var _hasCurrentFilter:String = _
  private var _hasUpdateFilter:String = _
  private var _hasHistoricalFilter:String = _
  /**
   * Holds any number of filter/select pairs, unlike the single-string filter fields above it.
   */
  private var _changedUnchangedList:List[ChangedUnchanged]= _
  private var _unchangedCurrentRow: String = _
  private var _changedDeltaRow: String = _
  /**
   * latest and historical each hold a SaveMod, a mode with a path, and stay null until their
   * setters run.
   */
  private var _latest: SaveMod = _
  private var _historical: SaveMod = _
  private var _partitions: List[String] = _
  /**
   * Holds one HashList object, not a list: a single current string and a single delta string.
   */
  private var _hashList: HashList = _
  private var _julianList: List[Julian] = _

  def selectQuery = _selectQuery
  def selectQuery_(value:List[String]): Unit = {_selectQuery = value}

  def excludeInHashQuery = _excludeInHashQuery
  def excludeInHashQuery_(value:List[String]): Unit = {_excludeInHashQuery = value}

  def tables = _tables
  def tables_(value:List[Table]): Unit = {_tables = value}

  def fullJoinQuery = _fullJoinQuery
  def fullJoinQuery_(value:String): Unit = {_fullJoinQuery = value}

  def deltaCurrent = _deltaCurrent
  def deltaCurrent_(value:List[String]): Unit = {_deltaCurrent = value}

  def hasDeltaFilter= _hasDeltaFilter
  def hasDeltaFilter_(value:String): Unit = {_hasDeltaFilter = value}

  def hasCurrentFilter= _hasCurrentFilter
  def hasCurrentFilter_(value:String): Unit = {_hasCurrentFilter = value}

  def hasUpdateFilter= _hasUpdateFilter
  def hasUpdateFilter_(value:String): Unit = {_hasUpdateFilter = value}

  def hasHistoricalFilter= _hasHistoricalFilter
  def hasHistoricalFilter_(value:String): Unit = {_hasHistoricalFilter = value}

  def changedUnchangedList= _changedUnchangedList
  def changedUnchangedList_(value:List[ChangedUnchanged]): Unit = {_changedUnchangedList = value}

  def unchangedCurrentRow= _unchangedCurrentRow
  def unchangedCurrentRow_(value:String): Unit = {_unchangedCurrentRow = value}

  def changedDeltaRow= _changedDeltaRow
  def changedDeltaRow_(value:String): Unit = {_changedDeltaRow = value}

  def latest= _latest
  def latest_(value:SaveMod): Unit = {_latest =value}

  def historical= _historical
  def historical_(value:SaveMod): Unit = {_historical =value}

  def partitions= _partitions
  def partitions_(value:List[String]): Unit = {_partitions =value}

  def hashList= _hashList
  def hashList_(value:HashList): Unit = {_hashList =value}

  def julianList= _julianList
  def julianList_(value:List[Julian]): Unit ={_julianList = value}
}

/**
 * Constructor order is name, then dir, which is the reverse of the field order below.
 */
class Table (
            n: String,
            p:String
            ) {

  /**
   * dir comes from the second argument p and name from the first, n, so Table("a", "b") has name a
   * and dir b.
   */
  private var _dir: String = p
  private var _name: String = n

  def dir=_dir
  def dir_(value:String): Unit ={_dir =value}

  def name=_name
  def name_(value:String): Unit ={_name =value}
}

/**
 * Constructor order is filter, then select.
 */
class ChangedUnchanged (
                       f:String,
                       s:String
                       ){

  /**
   * Both strings are stored unchecked, so empty or null values pass straight through to readers.
   */
  private var _filter: String = f
  private var _select:String = s

  def filter=_filter
  def filter_(value:String): Unit ={_filter = value}

  def select=_select
  def select_(value:String):Unit ={_select=value}
}

/**
 * Constructor order is mode, then path. ObjectGenerator passes them in this order.
 */
class SaveMod(
             m:String,
             p:String
             ) {

  /**
   * SaveMod("overwrite", "/x") gives mode overwrite and path /x. Both parameters are String, so
   * swapped arguments compile and silently swap the fields.
   */
  private var _path: String = p
  private var _mode: String = m

  def path = _path
  def path_(value:String): Unit = {_path =value}

  def mode = _mode
  def mode_(value:String): Unit = {_mode =value}

}

/**
 * Constructor order is current, then delta.
 */
class HashList (
                 c:String,
                 d:String
               ){

  /**
   * HashList("c1", "d1") gives current c1 and delta d1. Nothing checks the arguments.
   */
  private var _current: String = c
  private var _delta: String = d

  def current =_current
  def current_(value:String): Unit = {_current=value}

  def delta=_delta
  def delta_(value:String): Unit = {_delta=value}
}

/**
 * Constructor order is newColumn, then column.
 */
class Julian(
            n:String,
            c:String
            ) {
  /**
   * newColumn comes from the first argument and column from the second, so Julian("j", "c") has
   * newColumn j and column c.
   */
  private var _newColumn: String = n
  private var _column: String = c

  def newColumn=_newColumn
  def newColumn_(value:String):Unit = {_newColumn=value}

  def column=_column
  def column_(value:String):Unit={_column=value}
}
