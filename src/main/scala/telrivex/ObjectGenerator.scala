/*
 * Reads per-job parameters from JSON into a Satellite and writes DataFrames to tables or parquet
 * paths. SatelliteParamDF picks the job's record and copies its queries, table list, partition
 * columns and latest and historical save settings into the Satellite through its setters.
 * SaveToTargetTable and SaveToParquetTable then write the results.
 */
package telrivex

import org.apache.spark.sql.{DataFrame, SQLContext}
import org.apache.spark.sql.functions.col

class ObjectGenerator {

  def SatelliteParamDF(sqlContext: SQLContext, paramSatellite: String, jobName:String):Satellite = {
    val satellite = new Satellite
    val paramsDF = sqlContext.read.json(paramSatellite)
    // like treats jobName as a SQL LIKE pattern, so % and _ in it match any text, and the first
    // matching record is used.
    val dataParams = paramsDF.filter(col("jobName").like(jobName)).first()
    val selectQueries = dataParams.getAs[scala.collection.mutable.WrappedArray[String]]("selectQuery").toList
    val excludeInHashQueries = dataParams.getAs[scala.collection.mutable.WrappedArray[String]]("excludeInHashQuery").toList
    val tables =  dataParams.getAs[scala.collection.mutable.WrappedArray[org.apache.spark.sql.Row]]("table")
    val fullJoinQuery = dataParams.getAs[String]("fullJoinQuery")
    val latest = dataParams.getAs[org.apache.spark.sql.Row]("latest")
    val historical = dataParams.getAs[org.apache.spark.sql.Row]("historical")
    val partition = dataParams.getAs[scala.collection.mutable.WrappedArray[String]]("partition").toList

    val tableList = tables.map(tempTable => new Table(
      tempTable.getAs[String]("name"),
      tempTable.getAs[String]("dir")
    )).toList

    satellite.tables_(tableList)
    satellite.selectQuery_(selectQueries)
    satellite.excludeInHashQuery_(excludeInHashQueries)
    satellite.fullJoinQuery_(fullJoinQuery)
    satellite.partitions_(partition)
    satellite.latest_(new SaveMod(
      latest.getAs[String]("mode"),
      latest.getAs[String]("path")
    ))
    satellite.historical_(new SaveMod(
      historical.getAs[String]("mode"),
      historical.getAs[String]("path")
    ))

    return satellite
  }

  def SaveToTargetTable (df: DataFrame, partitions: List[String], saveMode: String, tableName: String): Unit = {
    var sMode = saveMode
    // nothing to write: keep an existing table untouched
    if(df.limit(1).rdd.isEmpty)
      {
        sMode= "ignore"
      }
    if(partitions.size <= 0 && partitions != null ) {
      // The later mode call replaces the earlier one, so sMode decides the save mode.
      df.write.mode(saveMode).mode(sMode).saveAsTable(tableName)
    } else {
      // A non-empty list names the partition columns, e.g. List("dt") writes one directory per dt
      // value.
      df
        .write.mode(saveMode)
        .partitionBy(partitions:_*)
        .mode(sMode)
        .saveAsTable(tableName)
    }
  }

  def SaveToParquetTable(df: DataFrame, saveMode: String, pathName: String): Unit ={
    df.write.mode(saveMode).parquet(pathName)
  }
}
