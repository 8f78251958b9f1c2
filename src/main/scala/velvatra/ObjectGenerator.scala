/*
 * Reads a JSON parameter file, takes the first record whose jobName matches the given pattern, and
 * copies its query settings, partitions, tables and julian column pairs into a Satellite; a
 * separate method writes a DataFrame to a catalog table.
 */
package velvatra
import org.apache.spark.sql.{DataFrame, Row, SQLContext}
import org.apache.spark.sql.functions._

import scala.collection.mutable.WrappedArray

class ObjectGenerator {
  def SatelliteParamDF(sqlContext: SQLContext, paramSatellite:String, jobName:String):Satellite = {
    val satellite = new Satellite
    val paramsDF = sqlContext.read.json(paramSatellite)
    // like treats jobName as a SQL LIKE pattern, so wildcards can match several jobs and only the
    // first row is used; first() throws when none match.
    val dataParams = paramsDF
      .filter(col("jobName").like(jobName))
      .first()

    val selectQueries = dataParams.getAs[WrappedArray[String]]("selectQuery").toList
    val julians = dataParams.getAs[WrappedArray[Row]]("julianList").toList
    val tables = dataParams.getAs[WrappedArray[Row]]("table")
    val partitions = dataParams.getAs[WrappedArray[String]]("partitions").toList
    val query = dataParams.getAs[String]("query")
    // Each table entry is a struct read by its name and dir fields, typed by the Table
    // constructor.
    val tableList = tables.map { tempTable =>
      new Table (tempTable.getAs("name"), tempTable.getAs("dir") )
    }.toList

    val julianList = julians.map{ julian =>
      new Julian(julian.getAs("newColumn"), julian.getAs("column"))
    }

    satellite.partitions_(partitions)
    satellite.julianList_(julianList)
    satellite.tables_(tableList)
    satellite.selectQuery_(selectQueries)
    satellite.query_(query)

    satellite
  }

  /**
   * Spark parses saveMode itself, so matchingMode's Ignore fallback doesn't apply; an empty
   * partitions list writes an unpartitioned table.
   */
  def SaveToTargetTable(df:DataFrame, partitions:List[String], saveMode:String, tableName:String): Unit = {
    df.write
      .mode(saveMode)
      .partitionBy(partitions:_*)
      .saveAsTable(tableName)
  }
}
