/*
 * Mutable holders for job parameters: SatelliteParam keeps a query, target table, output name,
 * partition columns and a list of TableListItem, each pairing a table name with a directory.
 */
package Parameters

class SatelliteParam {
  /**
   * These fields start as null, so each getter returns null until its setter has been called.
   */
  private var _query: String=_
  private var _target: String=_
  private var _tableList: List[TableListItem]=_
  private var _targetOutput: String=_
  private var _partition: List[String]=_

  def query= _query
  def query_(value:String): Unit = {_query = value}

  def target= _target
  def target_(value:String): Unit = {_target = value}

  def tableList= _tableList
  def tableList_(value:List[TableListItem]): Unit = {_tableList = value}

  def targetOutput= _targetOutput
  def targetOutput_(value:String): Unit = {_targetOutput = value}

  def partition= _partition
  def partition_(value:List[String]): Unit = {_partition = value}
}

class TableListItem(
                     name: String,
                     dir: String
                   ){
  private var _tabName: String = name
  private var _directory: String = dir

  def tabName= _tabName
  def tabName_(value:String): Unit = {_tabName = value}

  def directory = _directory
  def directory_(value:String): Unit ={_directory = value}
}
