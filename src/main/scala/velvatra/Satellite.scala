/*
 * Holds settings for a Spark write step in mutable objects: Satellite keeps select expressions,
 * Table entries, Julian column pairs, partition names and a query string, and maps a mode name to
 * a Spark SaveMode. The small classes below each wrap two strings behind getters and setters.
 */
package velvatra

import org.apache.spark.sql.SaveMode

class Satellite {
  /**
   * All five fields start as null and stay null until their setter runs, so the getters can return
   * null.
   */
  private var _selectQuery:List[String] = _
  private var _tables:List[Table] = _
  private var _query:String = _
  private var _partitions:List[String] = _
  private var _julianList:List[Julian] = _


  def selectQuery: List[String] = _selectQuery

  /**
   * Setters end in a plain underscore rather than _=, so they are called as methods, e.g.
   * s.selectQuery_(List("a")).
   */
  def selectQuery_(value: List[String]): Unit = {
    _selectQuery = value
  }

  def tables: List[Table] = _tables

  def tables_(value: List[Table]): Unit = {
    _tables = value
  }

  def query: String = _query

  def query_(value: String): Unit = {
    _query = value
  }

  def partitions: List[String] = _partitions

  def partitions_(value: List[String]): Unit = {
    _partitions = value
  }

  def julianList: List[Julian] = _julianList

  def julianList_(value: List[Julian]): Unit = {
    _julianList = value
  }

  /**
   * The match ignores case, so "overwrite" yields Overwrite, and any other text, such as
   * "ErrorIfExists", falls back to Ignore.
   */
  def matchingMode(mode: String):SaveMode = mode.toUpperCase() match {
    case "APPEND" => SaveMode.Append
    case "OVERWRITE" => SaveMode.Overwrite
    case _ => SaveMode.Ignore
  }

}

/**
 * Constructor arguments come name first, then dir.
 */
class Table(n: String, p: String){
  private var _dir = p
  private var _name = n
  def dir: String = _dir

  def dir_(value: String): Unit = {
    _dir = value
  }

  def name: String = _name

  def name_(value: String): Unit = {
    _name = value
  }
}

class ChangedUnchanged(f:String, s:String){
  private var _filter = f
  private var _select = s

  def filter: String = _filter

  def filter_(value: String): Unit = {
    _filter = value
  }

  def select: String = _select

  def select_(value: String): Unit = {
    _select = value
  }
}

class SaveMod(m: String, p: String){
  private var _path = p
  private var _mode = m
  def path: String = _path

  def path_(value: String): Unit = {
    _path = value
  }

  def mode: String = _mode

  def mode_(value: String): Unit = {
    _mode = value
  }
}

class HashList(c: String, d:String){
  private var _current = c
  private var _delta = d

  def current: String = _current

  def current_(value: String): Unit = {
    _current = value
  }

  def delta: String = _delta

  def delta_(value: String): Unit = {
    _delta = value
  }
}
class Julian(n: String, c:String){
  private var _newColumn = n
  private var _column = c

  def newColumn: String = _newColumn

  def newColumn_(value: String): Unit = {
    _newColumn = value
  }

  def column: String = _column

  def column_(value: String): Unit = {
    _column = value
  }
}
