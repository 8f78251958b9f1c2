/*
 * Creates a SparkContext and HiveContext from the given SparkConf at construction, enables
 * nonstrict dynamic partitioning, and exposes the conf and both contexts.
 */
package zalvimex

import org.apache.spark.sql.hive.HiveContext
import org.apache.spark.{SparkConf, SparkContext}
import org.apache.spark.sql.SQLContext

class SparkSessionAdjust(sparkConf:SparkConf) {
  private var _hiveContext: HiveContext = _
  private var _sparkContext: SparkContext = _
  private var _sqlContext: SQLContext = _
  private var _sc:SparkConf = _

  def sc_(conf: SparkConf):SparkConf={
    _sc = conf
     _sparkContext = new SparkContext(conf)
    _hiveContext = new HiveContext(_sparkContext)
    _hiveContext.setConf("hive.exec.dynamic.partition", "true")
    _hiveContext.setConf("hive.exec.dynamic.partition.mode", "nonstrict")
    // The SQL context is the same HiveContext object, so the partition settings apply to it too.
    _sqlContext = _hiveContext
    conf
  }

  def sc = _sc
  // Runs during construction, so each instance creates a new SparkContext.
  _sc = sc_(sparkConf)
  def sparkContext = _sparkContext

  def hiveContext = _hiveContext

  def sqlContext = _sqlContext
}
