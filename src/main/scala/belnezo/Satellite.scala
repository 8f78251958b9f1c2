/*
 * Mutable holders for one ETL job description, filled field by field by ObjectGenerator. Each
 * field is a private var with a getter and a setter whose name ends in a plain underscore rather
 * than `_=`. Callers therefore write `s.query_(v)`, and assignment syntax does not compile.
 * Satellite's fields stay null until their setters run. The small classes take their values
 * through the constructor instead.
 */
package belnezo

import org.apache.spark.sql.SaveMode

class Satellite {
  private var _query : String = _
  def query = _query
  def query_(value: String): Unit = _query = value

  private var _newQuery : String = _
  def newQuery = _newQuery
  def newQuery_(value: String): Unit = _newQuery = value

  private var _fileOption : FileOption = _
  def fileOption = _fileOption
  def fileOption_(value: FileOption): Unit = _fileOption = value

  private var _dropQueries : List[String] = _
  def dropQueries = _dropQueries
  def dropQueries_(value: List[String]): Unit = _dropQueries = value

  private var _parquetConverts : List[ParquetConvert] = _
  def parquetConverts = _parquetConverts
  def parquetConverts_(value: List[ParquetConvert]): Unit = _parquetConverts = value

  private var _tempTables : List[TempTable] = _
  def tempTables = _tempTables
  def tempTables_(value: List[TempTable]): Unit = _tempTables = value

  private var _filterOption : List[FilterOption] = _
  def filterOption = _filterOption
  def filterOption_(value: List[FilterOption]): Unit = _filterOption = value

  /**
   * Matching is exact and case-sensitive, so "append" or null falls to Ignore. Under Ignore, Spark
   * skips the write without error when the target already exists.
   */
  def matchingMode(mode :String) = {
    mode match {
      case "Append" => SaveMode.Append
      case "Overwrite" => SaveMode.Overwrite
      case _ => SaveMode.Ignore
    }
  }
}

/**
 * LoadHiveTable reads load with the job's FileOption format and writes the result as Parquet to
 * path, overwriting it.
 */
class ParquetConvert(l:String, p:String) {
  private var _load : String = l
  def load = _load
  def load_(value: String): Unit = _load = value

  private var _path : String = p
  def path = _path
  def path_(value: String): Unit = _path = value
}

/**
 * LoadHiveTable registers the Parquet data at path as a temporary table under name, so the queries
 * can refer to it.
 */
class TempTable(n:String, p:String) {
  private var _name : String = n
  def name = _name
  def name_(value: String): Unit = _name = value

  private var _path : String = p
  def path = _path
  def path_(value: String): Unit = _path = value
}

/**
 * LoadHiveTable reads only the first two option entries, so the list needs at least two.
 */
class FileOption(f:String, o:List[String]) {
  private var _format : String = f
  def format = _format
  def format_(value: String): Unit = _format = value

  private var _option : List[String] = o
  def option = _option
  def option_(value: List[String]): Unit = _option = value
}

class FilterOption(q:String, c:List[String], p:String, m:String) {
  private var _query : String = q
  def query = _query
  def query_(value: String): Unit = _query = value

  private var _columns : List[String] = c
  def columns = _columns
  def columns_(value: List[String]): Unit = _columns = value

  private var _path : String = p
  def path = _path
  def path_(value: String): Unit = _path = value

  private var _mode : String = m
  def mode = _mode
  def mode_(value: String): Unit = _mode = value
}
